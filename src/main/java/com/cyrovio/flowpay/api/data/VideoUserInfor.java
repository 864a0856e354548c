package com.cyrovio.flowpay.api.data;

import java.io.Serializable;

@SuppressWarnings( "serial" )
public class VideoUserInfor implements Serializable
{

    private String id;

    private String mail;

    private String zhusername;

    private String accountName;

    private String name;

    private String aliasname;

    private String expiresIn;

    private String lastLoginTime;

    private String firstLogin;

    private String gender;

    private String birthday;

    private String province;

    private String city;

    private String address;

    private String status;

    private String emailname;

    private String mobilename;

    private String emaillist;

    private String mobilelist;

    private String coin;

    private String modifyTime;

    private String userReportedTimes;

    private String videoReportedTimes;

    private String digNum;

    private String treadNum;

    private String transmitNum;

    private String shareNum;

    private String reviewNum;

    private String videoNum;

    private String videoNotPassNum;

    private String followNum;

    private String followerNum;

    private String flowCoinEarn;

    private String flowCoinCost;

    private String playNum;

    private String userNickName;

    private String awardNum;

    private String userIcon;

    private String accessToken;


    public String getAccessToken() {
        return accessToken;
    }


    public void setAccessToken( String accessToken ) {
        this.accessToken = accessToken;
    }

    private String intro;

    private String reviewPush;

    private String transmitPush;

    private String awardPush;

    private String recommendPush;

    private String isNew;

    private String relationshipFlag;

    private String inviteCode;

    private String usedCode;
}
