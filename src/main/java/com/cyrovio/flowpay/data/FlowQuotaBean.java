package com.cyrovio.flowpay.data;

public class FlowQuotaBean
{

    private int code;

    private String message;

    private int total;

    private int used;

    private int remain;

    private int limit;

    private int percent;

    /**
     * Setter method for property <tt>code</tt>
     * 
     * @param code value to be assigned to property code
     */
    public void setCode(final int code)
    {
        this.code = code;
    }

    /**
     * Setter method for property <tt>message</tt>
     * 
     * @param message value to be assigned to property message
     */
    public void setMessage(final String message)
    {
        this.message = message;
    }

    /**
     * Getter method for property <tt>total</tt>
     * 
     * @return property value of total
     */
    public int getTotal()
    {
        return total;
    }

    /**
     * Setter method for property <tt>total</tt>
     * 
     * @param total value to be assigned to property total
     */
    public void setTotal(final int total)
    {
        this.total = total;
    }

    /**
     * Getter method for property <tt>used</tt>
     * 
     * @return property value of used
     */
    public int getUsed()
    {
        return used;
    }

    /**
     * Setter method for property <tt>used</tt>
     * 
     * @param used value to be assigned to property used
     */
    public void setUsed(final int used)
    {
        this.used = used;
    }

    /**
     * Getter method for property <tt>remain</tt>
     * 
     * @return property value of remain
     */
    public int getRemain()
    {
        return remain;
    }

    /**
     * Setter method for property <tt>remain</tt>
     * 
     * @param remain value to be assigned to property remain
     */
    public void setRemain(final int remain)
    {
        this.remain = remain;
    }

    /**
     * Getter method for property <tt>limit</tt>
     * 
     * @return property value of limit
     */
    public int getLimit()
    {
        return limit;
    }

    /**
     * Setter method for property <tt>limit</tt>
     * 
     * @param limit value to be assigned to property limit
     */
    public void setLimit(final int limit)
    {
        this.limit = limit;
    }

    /**
     * Getter method for property <tt>percent</tt>
     * 
     * @return property value of percent
     */
    public int getPercent()
    {
        return percent;
    }

    /**
     * Setter method for property <tt>percent</tt>
     * 
     * @param percent value to be assigned to property percent
     */
    public void setPercent(final int percent)
    {
        this.percent = percent;
    }

}
