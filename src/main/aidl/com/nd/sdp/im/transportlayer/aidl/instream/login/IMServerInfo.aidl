package com.nd.sdp.im.transportlayer.aidl.instream.login;

parcelable IMServerInfo;
