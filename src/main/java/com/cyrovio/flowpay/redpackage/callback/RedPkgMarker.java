package com.cyrovio.flowpay.redpackage.callback;

//Marker interface
public interface RedPkgMarker{

}
