package com.cyrovio.flowpay.api.data;

import java.io.Serializable;
import java.util.List;

public class BaseFreeFlowResult implements Serializable {

	public List<FreeFlow> resultList;
}
