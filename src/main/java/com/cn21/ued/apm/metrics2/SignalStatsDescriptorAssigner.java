/*
 * Descriptor callback that stores the built file descriptor in SignalStatsProto.fileDescriptor and
 * returns null, so no extensions are registered.
 */
package com.cn21.ued.apm.metrics2;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;

final class SignalStatsDescriptorAssigner implements Descriptors.FileDescriptor.InternalDescriptorAssigner {
    @Override
    public final ExtensionRegistry assignDescriptors(
    		Descriptors.FileDescriptor root) {
      SignalStatsProto.fileDescriptor = root;
      return null;
    }
  }
