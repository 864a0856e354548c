/*
 * Receives the built file descriptor from the protobuf runtime and stores it in
 * ConfigProto.fileDescriptor. Returning null registers no extensions.
 */
package com.cn21.ued.apm.config;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;

final class DescriptorAssigner implements Descriptors.FileDescriptor.InternalDescriptorAssigner {

	@Override
	public final ExtensionRegistry assignDescriptors(final Descriptors.FileDescriptor root) {
		ConfigProto.fileDescriptor = root;
		return null;
	}
}
