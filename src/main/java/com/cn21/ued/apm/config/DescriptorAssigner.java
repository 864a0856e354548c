package com.cn21.ued.apm.config;

import com.cn21.ued.a.M;
import com.cn21.ued.a.R;

final class DescriptorAssigner implements M.g.O000000o_2 {

	@Override
	public final R b(final M.g root) {
		ConfigProto.fileDescriptor = root;
		return null;
	}
}
