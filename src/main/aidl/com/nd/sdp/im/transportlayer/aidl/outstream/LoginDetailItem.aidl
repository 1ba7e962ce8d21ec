package com.nd.sdp.im.transportlayer.aidl.outstream;

parcelable LoginDetailItem;
