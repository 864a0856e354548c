package com.cn21.ued.apm.metrics2;

import com.cn21.ued.a.O000OO0o;
import com.cn21.ued.a.O0O000o;
import com.cn21.ued.a.O0O0O0o;
import com.cn21.ued.a.Z;

final class TrafficRecordParser extends O0O000o {
   @Override
   public final Object a(O0O0O0o input, O000OO0o extensionRegistry) throws Z {
      return new TrafficProto.TrafficRecord(input, extensionRegistry, (byte) 0);
   }
}
