/*
 * Parser for NetSpeedProto.NetSpeedInfo. parsePartialFrom builds the message straight from the
 * coded stream through its three-argument constructor, and AbstractParser supplies the other parse
 * methods.
 */
package com.cn21.ued.apm.metrics2;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.InvalidProtocolBufferException;

final class NetSpeedInfoParser extends AbstractParser<NetSpeedProto.NetSpeedInfo> {

    @Override
    public final NetSpeedProto.NetSpeedInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return new NetSpeedProto.NetSpeedInfo(input, extensionRegistry, (byte) 0);
    }
}
