package com.cyrovio.flowpay.data;

import com.cn21.android.BaseResponse;

public class FlowMonitorSettingBean extends BaseResponse
{

    /** 用户 ID */
    private long userId;

    /** 设备 ID -GUID */
    private String deviceId;

    /** 手机号 */
    private String mobile;

    /** 手机号所在地 */
    private String location;

    /** 运营商 */
    private String provider;

    /** 月流量总量 */
    private String monthLimit;

    /** 开始日期 */
    private int startDate;

    /** 月已用流量 */
    private String monthUsed;

    /** 剩余 20% 流量开关 */
    private int twentyPerState;

    /** 剩余 10% 流量开关 */
    private int tenPerState;

    /** 剩余 10 天开关 */
    private int tenDaysState;

    /** 剩余 5 天开关 */
    private int fiveDaysState;

    /** 超省心流量开关 */
    private int dateOutState;

    public long getUserId()
    {
        return userId;
    }

    public void setUserId(final long userId)
    {
        this.userId = userId;
    }

    public String getDeviceId()
    {
        return deviceId;
    }

    public String getMobile()
    {
        return mobile;
    }

    public void setMobile(final String mobile)
    {
        this.mobile = mobile;
    }

    public void setDeviceId(final String deviceId)
    {
        this.deviceId = deviceId;
    }

    public String getLocation()
    {
        return location;
    }

    public void setLocation(final String location)
    {
        this.location = location;
    }

    public String getProvider()
    {
        return provider;
    }

    public void setProvider(final String provider)
    {
        this.provider = provider;
    }

    public String getMonthLimit()
    {
        return monthLimit;
    }

    public void setMonthLimit(final String monthLimit)
    {
        this.monthLimit = monthLimit;
    }

    public int getStartDate()
    {
        return startDate;
    }

    public void setStartDate(final int startDate)
    {
        this.startDate = startDate;
    }

    public String getMonthUsed()
    {
        return monthUsed;
    }

    public void setMonthUsed(final String monthUsed)
    {
        this.monthUsed = monthUsed;
    }

    public int getTwentyPerState()
    {
        return twentyPerState;
    }

    public void setTwentyPerState(final int twentyPerState)
    {
        this.twentyPerState = twentyPerState;
    }

    public int getTenPerState()
    {
        return tenPerState;
    }

    public void setTenPerState(final int tenPerState)
    {
        this.tenPerState = tenPerState;
    }

    public int getTenDaysState()
    {
        return tenDaysState;
    }

    public void setTenDaysState(final int tenDaysState)
    {
        this.tenDaysState = tenDaysState;
    }

    public int getFiveDaysState()
    {
        return fiveDaysState;
    }

    public void setFiveDaysState(final int fiveDaysState)
    {
        this.fiveDaysState = fiveDaysState;
    }

    public int getDateOutState()
    {
        return dateOutState;
    }

    public void setDateOutState(final int dateOutState)
    {
        this.dateOutState = dateOutState;
    }

}
