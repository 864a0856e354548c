package com.cn21.ued.apm.metrics2;

import com.cn21.ued.a.M;
import com.cn21.ued.a.R;

final class SecondDescriptorAssigner implements M.g.O000000o_2 {
    @Override
    public final R b(
    		M.g root) {
      HttpRecordProto.fileDescriptor = root;
      return null;
    }
  }
