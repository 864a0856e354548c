package com.cn21.ued.apm.metrics2;

import com.cn21.ued.protobuf.AbstractParser;
import com.cn21.ued.protobuf.CodedInputStream;
import com.cn21.ued.protobuf.ExtensionRegistryLite;
import com.cn21.ued.protobuf.InvalidProtocolBufferException;

/**
 * Parser for {@code StatsProto.Stats} messages.
 */
final class ReplyFactoryY extends AbstractParser {
	@Override
	public final Object parsePartialFrom(CodedInputStream input,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return new StatsProto.Stats(input, extensionRegistry);
	}
}
