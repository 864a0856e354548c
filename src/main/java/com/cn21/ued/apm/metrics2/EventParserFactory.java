package com.cn21.ued.apm.metrics2;

import com.cn21.ued.a.O000OO0o;
import com.cn21.ued.a.O0O000o;
import com.cn21.ued.a.O0O0O0o;
import com.cn21.ued.a.Z;

final class EventParserFactory extends O0O000o<NetSpeedProto.NetSpeedInfo> {

    @Override
    public final NetSpeedProto.NetSpeedInfo a(O0O0O0o input, O000OO0o extensionRegistry) throws Z {
        return new NetSpeedProto.NetSpeedInfo(input, extensionRegistry, (byte) 0);
    }
}
