/*
 * Protobuf's descriptor setup hands the built FileDescriptor to this callback. It stores the
 * descriptor in ReportProto.fileDescriptor and returns null, so no extensions are registered.
 */
package com.cn21.ued.apm.metrics2;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;

final class ReportDescriptorAssigner implements Descriptors.FileDescriptor.InternalDescriptorAssigner {
	@Override
	public final ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor
			root) {
		ReportProto.fileDescriptor = root;
		return null;
	}
}
