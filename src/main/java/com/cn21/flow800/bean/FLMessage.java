package com.cn21.flow800.bean;

import android.text.TextUtils;

import com.cn21.flow800.util.JsonUtil;
import com.cn21.utils.LogUtil;
import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * 消息数据
 */
public class FLMessage implements Serializable {
    private int id;
    /**
     * 1： 活动事件
     * 2： url链接
     * 3： 文本消息
     * 4： 充值事件
     * 6： 商品交易信息
     * 7： 订单查询信息
     */
    private String display;
    private String title;
    private String summary;
    private String content;
    private String url;
    private String thumbnailUrl;
    private String sendTime;
    @Expose(deserialize = false)
    private int isNew;
    private String dispatch;
    private String msgId; //消息ID
    private String msgType;   // 消息类型
    private String openId;    // 用户账号
    private String ttl; // 生命周期
    private String remark1;
    private String remark2;
    private String remark3;
    private String extra;
    @Expose(deserialize = false)
    private boolean isCheck; // 消息是否被选择，用来进行操作
    private long millisTime; // 消息的发送时间毫秒时间 <long>
    private Extra extraObj;

    /**
     * 1： 活动事件
     * 2： url链接
     * 3： 文本消息
     * 4： 充值事件
     * 6： 商品交易信息
     * 7： 订单查询信息
     * <p>消息显示方式</p>
     */
    public static final String MESSAGE_TYPE_ACTIVITY = "1";
    public static final String MESSAGE_TYPE_URL = "2";
    public static final String MESSAGE_TYPE_TEXT = "3";
    public static final String MESSAGE_TYPE_RECHARGE = "4";
    public static final String MESSAGE_TYPE_GOOD = "6";
    public static final String MESSAGE_TYPE_ORDER = "7";


    /**
     * 从服务端返回的消息类型
     */
    public static final String PUSH_MSGTYPE_TEXT = "TEXT";
    public static final String PUSH_MSGTYPE_NEWS = "NEWS";
    public static final String PUSH_MSGTYPE_IMG = "IMG";
    public static final String PUSH_MSGTYPE_AUDIO = "AUDIO";
    public static final String PUSH_MSGTYPE_VIDEO = "VIDEO";
    public static final String PUSH_MSGTYPE_COMMAND = "COMMAND";
    public static final String PUSH_MSGTYPE_ALLPUSH = "ALLPUSH";

    /**
     * 消息标记为已读
     */
    public static final int MESSAGE_MARK_READ = 1;
    /**
     * 消息标记为已删除
     */
    public static final int MESSAGE_MARK_DELETE = 2;

    /**
     * 消息单推
     */
    public static final int MESSAGE_PUSH_SINGLE = 1;
    /**
     * 消息群推
     */
    public static final int MESSAGE_PUSH_GROUP = 2;
    /**
     * 消息全局推送
     */
    public static final int MESSAGE_PUSH_ALLPUSH = 3;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDisplay() {
        return display;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public int isNew() {
        return isNew;
    }

    public void setNew(int aNew) {
        isNew = aNew;
    }

    public String getDispatch() {
        return dispatch;
    }

    public void setDispatch(String dispatch) {
        this.dispatch = dispatch;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getTtl() {
        return ttl;
    }

    public void setTtl(String ttl) {
        this.ttl = ttl;
    }

    public int getIsNew() {
        return isNew;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    public String getRemark1() {
        return remark1;
    }

    public void setRemark1(String remark1) {
        this.remark1 = remark1;
    }

    public String getRemark2() {
        return remark2;
    }

    public void setRemark2(String remark2) {
        this.remark2 = remark2;
    }

    public String getRemark3() {
        return remark3;
    }

    public void setRemark3(String remark3) {
        this.remark3 = remark3;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void formatExtrObj(){
        if (TextUtils.isEmpty(extra)) {
            extraObj=new Extra();
        } else {
            extraObj = JsonUtil.fromJson(extra, Extra.class);
            if(extraObj!=null&&extraObj.getPushMessage()!=null) {
                setExtraPushType(MESSAGE_PUSH_ALLPUSH);
                PushMessage pushMessage = extraObj.getPushMessage();
                setTitle(pushMessage.getPushTittle());
                setContent(pushMessage.getPushContent());
                setThumbnailUrl(pushMessage.getPushIconURL());
                setSummary(pushMessage.getPushSummary());
                setUrl(pushMessage.getPushURL());
                setDisplay(!TextUtils.isEmpty(pushMessage.getPushURL())? "2":"3");
            }
        }
    }
    public void setExtraMessageId(String messageId){
        if(extraObj==null){
            extraObj=new Extra();
        }
        extraObj.messageId=messageId;
    }
    public String getExtraMessageId(){
        return extraObj==null?"":extraObj.getMessageId();
    }
    public void setExtraPushType(int pushType){
        if(extraObj==null){
            extraObj=new Extra();
        }
        extraObj.pushType=pushType;
    }
    public int getExtraPushType(){
        return extraObj==null? MESSAGE_PUSH_GROUP:extraObj.getPushType();
    }
    public void setExtraAction(String action){
        if(extraObj==null){
            extraObj=new Extra();
        }
        extraObj.action=action;
    }
    public String getExtraAction(){
        return extraObj==null?"":extraObj.getAction();
    }
    public void setExtraParams(String params){
        if(extraObj==null){
            extraObj=new Extra();
        }
        extraObj.params=params;
    }
    public String getExtraParams(){
        return extraObj==null?"":extraObj.getParams();
    }
    public void setExtraBatchId(String batchId){
        if(extraObj==null){
            extraObj=new Extra();
        }
        extraObj.batchId=batchId;
    }
    public String getExtraBatchId(){
        return extraObj==null?"":extraObj.getBatchId();
    }

    /**
     * 是否是活动消息
     * @return boolean
     */
    public boolean isMessageWithActivity() {
        return MESSAGE_TYPE_ACTIVITY.equals(display);
    }

    /**
     * 是否是链接消息
     * @return boolean
     */
    public boolean isMessageWithURL() {
        return MESSAGE_TYPE_URL.equals(display);
    }

    /**
     * 是否是文本消息
     * @return boolean
     */
    public boolean isMessageWithText() {
        return MESSAGE_TYPE_TEXT.equals(display);
    }

    /**
     * 是否是充值
     * @return boolean
     */
    public boolean isMessageWithRecharge() {
        return MESSAGE_TYPE_RECHARGE.equals(display);
    }

    /**
     * 是否是订单
     * @return boolean
     */
    public boolean isMessageWithOrder() {
        return MESSAGE_TYPE_ORDER.equals(display);
    }

    /**
     * 是否是商品
     * @return boolean
     */
    public boolean isMessageWithGood() {
        return MESSAGE_TYPE_GOOD.equals(display);
    }

    /**
     * 是否是文本推送的消息
     * @return boolean
     */
    public boolean isMsgTypeText() {
        return PUSH_MSGTYPE_TEXT.equalsIgnoreCase(msgType);
    }
    /**
     * 是否是全推消息
     * @return
     */
    public boolean isMsgTypeAllPush(){
        return PUSH_MSGTYPE_ALLPUSH.equalsIgnoreCase(msgType);
    }

    /**
     * 消息是否被选择
     * @return boolean
     */
    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    /**
     * 获取消息的发送时间 <long>
     * @return long
     */
    public long getMillisTime() {
        if (millisTime <= 0) {
            try {
                millisTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(sendTime).getTime();
            } catch (ParseException | NullPointerException e) {
                LogUtil.log(e);
            }
        }
        return millisTime;
    }

    public void setMillisTime(long millisTime) {
        this.millisTime = millisTime;
    }

    /**
     * 是否单推消息
     * @return
     */
    public boolean isSingleMessage(){
        return getExtraPushType()== MESSAGE_PUSH_SINGLE;
    }

    /**
     * 是否全推消息
     * @return
     */
    public boolean isAllPushMessage(){
        return getExtraPushType() == MESSAGE_PUSH_ALLPUSH;
    }

    /**
     * 是否是新消息
     * @return boolean
     */
    public boolean isNewMessage() {
        return isNew == 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || FLMessage.class != o.getClass()) return false;
        FLMessage flMessage = (FLMessage) o;
        return (msgId != null ? msgId.equals(flMessage.msgId) : flMessage.msgId == null) &&
                (extraObj!=null?extraObj.equals(flMessage.extraObj):flMessage.extraObj==null);
    }

    @Override
    public int hashCode() {
        int result = msgId != null ? msgId.hashCode() : 0;
        result = 31 * result + (extraObj!= null ? extraObj.hashCode() : 0);
        return result;
    }

    /**
     * 消息扩展属性
     */
    public static class Extra implements Serializable{
        private String messageId;
        private int pushType;
        private String action;
        private String params;
        private String batchId;
        PushMessage pushMessage;
        public String getMessageId() {
            return messageId;
        }
        public void setMessageId(String messageId) {
            this.messageId = messageId;
        }
        public int getPushType() {
            return pushType;
        }
        public void setPushType(int pushType) {
            this.pushType = pushType;
        }
        public String getAction() {
            return action;
        }
        public void setAction(String action) {
            this.action = action;
        }
        public String getParams() {
            return params;
        }
        public void setParams(String params) {
            this.params = params;
        }
        public String getBatchId() {
            return batchId;
        }
        public void setBatchId(String batchId) {
            this.batchId = batchId;
        }
        public PushMessage getPushMessage() {
            return pushMessage;
        }
        public void setPushMessage(PushMessage pushMessage) {
            this.pushMessage = pushMessage;
        }
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || Extra.class != o.getClass()) return false;
            Extra extra = (Extra) o;
            return messageId != null ? messageId.equals(extra.messageId) : extra.messageId == null;
        }

        @Override
        public int hashCode() {
            return messageId != null ? messageId.hashCode() : 0;
        }
    }
    public static class PushMessage implements Serializable{
        /**
         * 打开应用
         */
        public static final String SKIP_TYPE_APP="0";
        /**
         * 浏览器打开
         */
        public static final String SKIP_TYPE_WEB="1";
        /**
         * 纯内容
         */
        public static final String SKIP_TYPE_CONTENT="2";

        private String pushTittle;
        private String pushSummary;
        private String pushURL;
        private String pushIconURL;
        private String pushContent;
        private String pushSkipType;
        public String getPushContent() {
            return pushContent;
        }
        public void setPushContent(String pushContent) {
            this.pushContent = pushContent;
        }
        public String getPushIconURL() {
            return pushIconURL;
        }
        public void setPushIconURL(String pushIconURL) {
            this.pushIconURL = pushIconURL;
        }
        public String getPushSkipType() {
            return pushSkipType;
        }
        public void setPushSkipType(String pushSkipType) {
            this.pushSkipType = pushSkipType;
        }
        public String getPushSummary() {
            return pushSummary;
        }
        public void setPushSummary(String pushSummary) {
            this.pushSummary = pushSummary;
        }
        public String getPushTittle() {
            return pushTittle;
        }
        public void setPushTittle(String pushTittle) {
            this.pushTittle = pushTittle;
        }
        public String getPushURL() {
            return pushURL;
        }
        public void setPushURL(String pushURL) {
            this.pushURL = pushURL;
        }
        
        public boolean isWeb(){
            return SKIP_TYPE_WEB.equals(pushSkipType);
        }
        public boolean isContent(){
            return SKIP_TYPE_CONTENT.equals(pushSkipType);
        }
    }
}
