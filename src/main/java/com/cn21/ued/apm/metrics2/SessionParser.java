/*
 * Parser for PageTraceProto.PageEvent. parsePartialFrom builds an event straight from the coded
 * stream through its two-argument constructor, and AbstractParser supplies the other parse
 * methods.
 */
package com.cn21.ued.apm.metrics2;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.InvalidProtocolBufferException;

final class SessionParser extends AbstractParser<PageTraceProto.PageEvent>{
    @Override
    public final PageTraceProto.PageEvent parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return new PageTraceProto.PageEvent(input, extensionRegistry);
    }
}
