package cn.com.chinatelecom.account.lib.model;

import java.util.ArrayList;
import java.util.List;

public class UserDeviceInfoResModel extends BaseResModel {
    public List<UserDeviceInfo> detail = new ArrayList<UserDeviceInfo>();
}
