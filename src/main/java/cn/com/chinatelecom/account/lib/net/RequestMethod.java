package cn.com.chinatelecom.account.lib.net;

enum RequestMethod {
    GET, POST
}
