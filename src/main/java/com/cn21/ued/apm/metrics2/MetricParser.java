/*
 * Parser for PerfData.PerfRecord. parsePartialFrom builds a record straight from the coded stream
 * through its two-argument constructor, and AbstractParser supplies the other parse methods.
 */
package com.cn21.ued.apm.metrics2;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.InvalidProtocolBufferException;

final class MetricParser extends AbstractParser<PerfData.PerfRecord> {
    @Override
    public final PerfData.PerfRecord parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return new PerfData.PerfRecord(input, extensionRegistry);
    }
}
