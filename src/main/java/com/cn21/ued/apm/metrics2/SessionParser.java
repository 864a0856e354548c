package com.cn21.ued.apm.metrics2;

import com.cn21.ued.a.O000OO0o;
import com.cn21.ued.a.O0O000o;
import com.cn21.ued.a.O0O0O0o;
import com.cn21.ued.a.Z;

final class SessionParser extends O0O000o<SessionProto.PageEvent>{
    @Override
    public final SessionProto.PageEvent a(O0O0O0o input, O000OO0o extensionRegistry) throws Z {
        return new SessionProto.PageEvent(input, extensionRegistry, (byte) 0);
    }
}
