package com.cyrovio.flowpay.data;

/**
 * 流量包统计条目数据
 */
public class FlowStatBean
{

    /** 条目标题 */
    private String title;

    /** 状态 */
    private int state;

    private long usedBytes;

    private long totalBytes;

    /**
     * Getter method for property <tt>title</tt>
     * 
     * @return property value of title
     */
    public String getTitle()
    {
        return title;
    }

    /**
     * Setter method for property <tt>title</tt>
     * 
     * @param title value to be assigned to property title
     */
    public void setTitle(final String title)
    {
        this.title = title;
    }

    /**
     * Getter method for property <tt>state</tt>
     * 
     * @return property value of state
     */
    public int getState()
    {
        return state;
    }

    /**
     * Setter method for property <tt>state</tt>
     * 
     * @param state value to be assigned to property state
     */
    public void setState(final int state)
    {
        this.state = state;
    }

    /**
     * Getter method for property <tt>usedBytes</tt>
     * 
     * @return property value of usedBytes
     */
    public long getUsedBytes()
    {
        return usedBytes;
    }

    /**
     * Setter method for property <tt>usedBytes</tt>
     * 
     * @param usedBytes value to be assigned to property usedBytes
     */
    public void setUsedBytes(final long usedBytes)
    {
        this.usedBytes = usedBytes;
    }

    /**
     * Getter method for property <tt>totalBytes</tt>
     * 
     * @return property value of totalBytes
     */
    public long getTotalBytes()
    {
        return totalBytes;
    }

    /**
     * Setter method for property <tt>totalBytes</tt>
     * 
     * @param totalBytes value to be assigned to property totalBytes
     */
    public void setTotalBytes(final long totalBytes)
    {
        this.totalBytes = totalBytes;
    }

}
