/*
 * Parser for AppException. parsePartialFrom builds a message straight from the coded stream, and
 * the inherited AbstractParser methods add the input setup and initialization checks around it.
 */
package com.cn21.ued.apm.metrics2;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.InvalidProtocolBufferException;

final class AppExceptionParser extends AbstractParser<AppExceptionProto.AppException> {
    @Override
    public final AppExceptionProto.AppException parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        // The byte argument only selects the package-visible constructor overload, which ignores
        // its value and delegates to the private parsing constructor.
        return new AppExceptionProto.AppException(input, extensionRegistry, (byte) 0);
    }
}
