package com.cn21.ued.apm.metrics2;

import com.cn21.ued.protobuf.AbstractParser;
import com.cn21.ued.protobuf.CodedInputStream;
import com.cn21.ued.protobuf.ExtensionRegistryLite;
import com.cn21.ued.protobuf.InvalidProtocolBufferException;

/**
 * Parser for {@code ReportProto.Report} messages.
 */
final class ReplyFactoryB extends AbstractParser {
	@Override
	public final Object parsePartialFrom(CodedInputStream input,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return new ReportProto.Report(input, extensionRegistry);
	}
}
