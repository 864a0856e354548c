/*
 * Protobuf calls this back while building the generated file; it stores the finished file
 * descriptor in NetSpeedProto.fileDescriptor and registers no extensions.
 */
package com.cn21.ued.apm.metrics2;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;

final class NetSpeedDescriptorAssigner implements Descriptors.FileDescriptor.InternalDescriptorAssigner {
    @Override
    public final ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor fd) {
        NetSpeedProto.fileDescriptor = fd;
        return null;
    }
}
