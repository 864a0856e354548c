/*
 * Protobuf parser that builds a ReportProto.Report through its stream constructor.
 * AbstractParser's parseFrom methods call parsePartialFrom and then check that required fields are
 * present.
 */
package com.cn21.ued.apm.metrics2;

import com.google.protobuf.Parser;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser for {@code ReportProto.Report} messages.
 */
final class ReportParser extends AbstractParser {
	@Override
	public final Object parsePartialFrom(CodedInputStream input,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return new ReportProto.Report(input, extensionRegistry, (byte) 0);
	}
}
