package com.cn21.flow800.bean.detail;

import java.io.Serializable;
import java.util.List;

public class FLActivityInfoDetail implements Serializable {

    private String activity_id;

    private String banner_url;

    private String logo_url;

    private String product_name;

    private String activity_title;

    private String href;

    private String short_activity_rule;

    private String short_activity_desc;

    private String custom_service_desc;

    private String custom_service_tel;

    private String begin_time;

    private String end_time;

    private String download_url;

    private String detail_activity_rule;

    private String detail_activity_desc;

    private String share_href;

    private String activity_source;

    private List<ProcessStep> activity_process;

    private String activity_disclaimer;

    private String source_type;

    private String source_desc;
    //品牌ID
    private String brand_id;
    //品牌名称
    private String brand_name;
    private String wechat_id;

    private String brand_logo_url; // 品牌logo地址

    private String plan_desc; // 资费内容

    private String tags;
    private String is_collected;

    private List<RecommendGoods> recom_goods_items;//推荐商品列表


    public String getActivity_fee() {
        return activity_fee;
    }

    public void setActivity_fee(String activity_fee) {
        this.activity_fee = activity_fee;
    }

    private String activity_fee;

    private ActivityParam activity_param;

    public ActivityParam getActivity_param() {
        return activity_param;
    }

    public void setActivity_param(ActivityParam activity_param) {
        this.activity_param = activity_param;
    }

    private int participants;//参加活动人数

    public int getParticipants() {
        return participants;
    }

    public void setParticipants(int participants) {
        this.participants = participants;
    }

    private ActivityEvaluation activity_evaluation;//活动评价

    public ActivityEvaluation getActivity_evaluation() {
        return activity_evaluation;
    }

    public void setActivity_evaluation(ActivityEvaluation activity_evaluation) {
        this.activity_evaluation = activity_evaluation;
    }

    private List<RewardInfo> reward_info;//奖品信息

    public List<RewardInfo> getReward_info() {
        return reward_info;
    }

    public void setReward_info(List<RewardInfo> reward_info) {
        this.reward_info = reward_info;
    }


    private CompanyIntroduction company_introduction;

    public CompanyIntroduction getCompany_introduction() {
        return company_introduction;
    }

    public void setCompany_introduction(CompanyIntroduction company_introduction) {
        this.company_introduction = company_introduction;
    }

    private FinancialInstitution financial_institution;

    public FinancialInstitution getFinancial_institution() {
        return financial_institution;
    }

    public void setFinancial_institution(FinancialInstitution financial_institution) {
        this.financial_institution = financial_institution;
    }

    private String operator;

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    private String busi_scope;

    public String getBusi_scope() {
        return busi_scope;
    }

    public void setBusi_scope(String busi_scope) {
        this.busi_scope = busi_scope;
    }

    private String appoint_phone_id;

    public String getAppoint_phone_id() {
        return appoint_phone_id;
    }

    public void setAppoint_phone_id(String appoint_phone_id) {
        this.appoint_phone_id = appoint_phone_id;
    }

    private String os_system;

    public String getOs_system() {
        return os_system;
    }

    public void setOs_system(String os_system) {
        this.os_system = os_system;
    }

    private String account_des;

    public String getAccount_des() {
        return account_des;
    }

    public void setAccount_des(String account_des) {
        this.account_des = account_des;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    private String app_size;

    public String getApp_size() {
        return app_size;
    }

    public void setApp_size(String app_size) {
        this.app_size = app_size;
    }

    public String getParticipated_url() {
        return participated_url;
    }

    public void setParticipated_url(String participated_url) {
        this.participated_url = participated_url;
    }

    private String participated_url;

    public String getInclude_info() {
        return include_info;
    }

    public void setInclude_info(String include_info) {
        this.include_info = include_info;
    }

    private String include_info;

    public List<RecommendGoods> getRecom_goods_items() {
        return recom_goods_items;
    }

    public void setRecom_goods_items(List<RecommendGoods> recom_goods_items) {
        this.recom_goods_items = recom_goods_items;
    }

    public String getAccount_time() {
        return account_time;
    }

    public void setAccount_time(String account_time) {
        this.account_time = account_time;
    }

    private String account_time;
    String traffic_desc_max;


    public String getIs_collected() {
        return is_collected;
    }

    public void setIs_collected(String is_collected) {
        this.is_collected = is_collected;
    }

    public String getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public int getActivity_type() {
        return activity_type;
    }

    public void setActivity_type(int activity_type) {
        this.activity_type = activity_type;
    }

    private int activity_type;//活动类型

    private int top_level_type; // 顶级活动类型

    public String getWechat_id() {
        return wechat_id;
    }

    public void setWechat_id(String wechat_id) {
        this.wechat_id = wechat_id;
    }

    public String getBrand_logo_url() {
        return brand_logo_url;
    }

    public void setBrand_logo_url(String brand_logo_url) {
        this.brand_logo_url = brand_logo_url;
    }

    public int getTop_level_type() {
        return top_level_type;
    }

    public void setTop_level_type(int top_level_type) {
        this.top_level_type = top_level_type;
    }

    public String getPlan_desc() {
        return plan_desc;
    }

    public void setPlan_desc(String plan_desc) {
        this.plan_desc = plan_desc;
    }

    public String getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public String getBanner_url() {
        return banner_url;
    }

    public void setBanner_url(String banner_url) {
        this.banner_url = banner_url;
    }

    public String getLogo_url() {
        return logo_url;
    }

    public void setLogo_url(String logo_url) {
        this.logo_url = logo_url;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getActivity_title() {
        return activity_title;
    }

    public void setActivity_title(String activity_title) {
        this.activity_title = activity_title;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public String getShort_activity_rule() {
        return short_activity_rule;
    }

    public void setShort_activity_rule(String short_activity_rule) {
        this.short_activity_rule = short_activity_rule;
    }

    public String getShort_activity_desc() {
        return short_activity_desc;
    }

    public void setShort_activity_desc(String short_activity_desc) {
        this.short_activity_desc = short_activity_desc;
    }

    public String getCustom_service_desc() {
        return custom_service_desc;
    }

    public void setCustom_service_desc(String custom_service_desc) {
        this.custom_service_desc = custom_service_desc;
    }

    public String getCustom_service_tel() {
        return custom_service_tel;
    }

    public void setCustom_service_tel(String custom_service_tel) {
        this.custom_service_tel = custom_service_tel;
    }

    public String getBegin_time() {
        return begin_time;
    }

    public void setBegin_time(String begin_time) {
        this.begin_time = begin_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getDownload_url() {
        return download_url;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public String getDetail_activity_rule() {
        return detail_activity_rule;
    }

    public void setDetail_activity_rule(String detail_activity_rule) {
        this.detail_activity_rule = detail_activity_rule;
    }

    public String getDetail_activity_desc() {
        return detail_activity_desc;
    }

    public void setDetail_activity_desc(String detail_activity_desc) {
        this.detail_activity_desc = detail_activity_desc;
    }

    public String getShare_href() {
        return share_href;
    }

    public void setShare_href(String share_href) {
        this.share_href = share_href;
    }

    public String getActivity_source() {
        return activity_source;
    }

    public void setActivity_source(String activity_source) {
        this.activity_source = activity_source;
    }

    public List<ProcessStep> getActivity_process() {
        return activity_process;
    }

    public void setActivity_process(List<ProcessStep> activity_process) {
        this.activity_process = activity_process;
    }

    public String getActivity_disclaimer() {
        return activity_disclaimer;
    }

    public void setActivity_disclaimer(String activity_disclaimer) {
        this.activity_disclaimer = activity_disclaimer;
    }

    public String getSource_type() {
        return source_type;
    }

    public void setSource_type(String source_type) {
        this.source_type = source_type;
    }

    public String getSource_desc() {
        return source_desc;
    }

    public void setSource_desc(String source_desc) {
        this.source_desc = source_desc;
    }


    public String getTraffic_desc_max() {
        return traffic_desc_max;
    }

    public void setTraffic_desc_max(String traffic_desc_max) {
        this.traffic_desc_max = traffic_desc_max;
    }
}
