package com.cn21.ued.apm.util;

public final class SingletonHelper {
    private static SingletonHelper instance = null;

    public static SingletonHelper getInstance(){
        if(instance == null){
            instance = new SingletonHelper();
        }
        return instance;
    }

}
