/*
 * Response wrapping a list of DirectFlowPacket entries; the setter stores the given list reference
 * and the getter hands it back unchanged.
 */
package com.cyrovio.flowpay.api.data;

import com.cn21.android.BaseResponse;

import java.util.List;

public class DirectFlowPacketList extends BaseResponse {
	private List<DirectFlowPacket> directFlowPacketList;

	public List<DirectFlowPacket> getDirectFlowPacketList() {
		return directFlowPacketList;
	}

	public void setDirectFlowPacketList(
			List<DirectFlowPacket> directFlowPacketList) {
		this.directFlowPacketList = directFlowPacketList;
	}
}
