/*
 * Builds a MetricsSample from a coded input stream by running its parsing constructor with the
 * given extension registry.
 */
package com.cn21.ued.apm.metrics2;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.InvalidProtocolBufferException;

final class MetricsSampleParser extends AbstractParser {
	  @Override
	  public final Object parsePartialFrom(
	      CodedInputStream input,
	      ExtensionRegistryLite extensionRegistry)
	      throws InvalidProtocolBufferException {
	    return new MetricsProto.MetricsSample(input, extensionRegistry);
	  }
	  }
