package com.cn21.push.service;

import com.cn21.push.utils.Log;

class PushServiceStubImpl extends INewPushService.Stub {
    private final NewPushService service;

    PushServiceStubImpl(NewPushService service) {
        this.service = service;
    }

    @Override
    public boolean isAdmin() {
        return service.isAdmin;
    }

    @Override
    public void cancelAdmin() {
        service.isAdmin = false;
    }

    @Override
    public void appointAdmin() {
        Log.d(NewPushService.TAG, "申请作为主服务...");
        service.isAdmin = true;
    }

    @Override
    public void stopMyself() {
        service.stopSelf();
    }
}
