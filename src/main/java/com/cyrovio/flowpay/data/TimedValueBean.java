package com.cyrovio.flowpay.data;

/**
 * 流量包图 X 轴时间节点流量包
 */
public class TimedValueBean
{

    private String label;

    private String value;

    private long timestamp;

    /**
     * Getter method for property <tt>label</tt>
     * 
     * @return property value of label
     */
    public String getLabel()
    {
        return label;
    }

    /**
     * Setter method for property <tt>label</tt>
     * 
     * @param label value to be assigned to property label
     */
    public void setLabel(final String label)
    {
        this.label = label;
    }

    /**
     * Getter method for property <tt>value</tt>
     * 
     * @return property value of value
     */
    public String getValue()
    {
        return value;
    }

    /**
     * Setter method for property <tt>value</tt>
     * 
     * @param value value to be assigned to property value
     */
    public void setValue(final String value)
    {
        this.value = value;
    }

    /**
     * Getter method for property <tt>timestamp</tt>
     * 
     * @return property value of timestamp
     */
    public long getTimestamp()
    {
        return timestamp;
    }

    public void setTimestamp(final long timestamp)
    {
        this.timestamp = timestamp;
    }

}
