package cn.com.chinatelecom.account.lib.model;

public class UploadMessage {
    public String isSwitch = "";
    public String time = "";
    public String codeResult = "";
    public String codeMsg = "";
    public String code = "";
}
