package com.cyrovio.flowpay.api.data;

import java.io.Serializable;

@SuppressWarnings( "serial" )
public class VideoPlaySumInfor implements Serializable
{
    private String videoId;


    public String getVideoId() {
        return videoId;
    }


    public void setVideoId( String videoId ) {
        this.videoId = videoId;
    }

    private String modifyTime;


    public String getModifyTime() {
        return modifyTime;
    }


    public void setModifyTime( String modifyTime ) {
        this.modifyTime = modifyTime;
    }

    private String vvTotal;


    public String getVvTotal() {
        return vvTotal;
    }


    public void setVvTotal( String vvTotal ) {
        this.vvTotal = vvTotal;
    }

    private String playTimeTotal;


    public String getPlayTimeTotal() {
        return playTimeTotal;
    }


    public void setPlayTimeTotal( String playTimeTotal ) {
        this.playTimeTotal = playTimeTotal;
    }

    private String netFlowTotal;


    public String getNetFlowTotal() {
        return netFlowTotal;
    }


    public void setNetFlowTotal( String netFlowTotal ) {
        this.netFlowTotal = netFlowTotal;
    }

    private String flowCoinTotal;


    public String getFlowCoinTotal() {
        return flowCoinTotal;
    }


    public void setFlowCoinTotal( String flowCoinTotal ) {
        this.flowCoinTotal = flowCoinTotal;
    }

    private String reportedTimes;


    public String getReportedTimes() {
        return reportedTimes;
    }


    public void setReportedTimes( String reportedTimes ) {
        this.reportedTimes = reportedTimes;
    }

    private String uvTotal;


    public String getUvTotal() {
        return uvTotal;
    }


    public void setUvTotal( String uvTotal ) {
        this.uvTotal = uvTotal;
    }

    private String vvDaily;


    public String getVvDaily() {
        return vvDaily;
    }


    public void setVvDaily( String vvDaily ) {
        this.vvDaily = vvDaily;
    }

    private String playTimeDaily;


    public String getPlayTimeDaily() {
        return playTimeDaily;
    }


    public void setPlayTimeDaily( String playTimeDaily ) {
        this.playTimeDaily = playTimeDaily;
    }

    private String uvDaily;


    public String getUvDaily() {
        return uvDaily;
    }


    public void setUvDaily( String uvDaily ) {
        this.uvDaily = uvDaily;
    }

    private String vvWeekly;


    public String getVvWeekly() {
        return vvWeekly;
    }


    public void setVvWeekly( String vvWeekly ) {
        this.vvWeekly = vvWeekly;
    }

    private String playTimeWeekly;


    public String getPlayTimeWeekly() {
        return playTimeWeekly;
    }


    public void setPlayTimeWeekly( String playTimeWeekly ) {
        this.playTimeWeekly = playTimeWeekly;
    }

    private String uvWeekly;


    public String getUvWeekly() {
        return uvWeekly;
    }


    public void setUvWeekly( String uvWeekly ) {
        this.uvWeekly = uvWeekly;
    }

    private String vvMonthly;


    public String getVvMonthly() {
        return vvMonthly;
    }


    public void setVvMonthly( String vvMonthly ) {
        this.vvMonthly = vvMonthly;
    }

    private String playTimeMonthly;


    public String getPlayTimeMonthly() {
        return playTimeMonthly;
    }


    public void setPlayTimeMonthly( String playTimeMonthly ) {
        this.playTimeMonthly = playTimeMonthly;
    }

    private String uvMonthly;


    public String getUvMonthly() {
        return uvMonthly;
    }


    public void setUvMonthly( String uvMonthly ) {
        this.uvMonthly = uvMonthly;
    }
}
