package com.nd.sdp.im.protobuf.rpc;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.UnmodifiableLazyStringList;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.Collections;
import java.util.List;

public final class UserAccess {
    private UserAccess() {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
    }

    public interface NO_RETURNOrBuilder extends MessageOrBuilder {
    }

    public static final class NO_RETURN extends GeneratedMessage implements NO_RETURNOrBuilder {
        private static final NO_RETURN defaultInstance;
        public static Parser<NO_RETURN> PARSER;
        private static final long serialVersionUID = 0L;
        private byte memoizedIsInitialized;
        private int memoizedSerializedSize;
        private final UnknownFieldSet unknownFields;

        private NO_RETURN(GeneratedMessage.Builder<?> builder) {
            super(builder);
            memoizedIsInitialized = -1;
            memoizedSerializedSize = -1;
            unknownFields = builder.getUnknownFields();
        }

        private NO_RETURN(boolean fromDefault) {
            memoizedIsInitialized = -1;
            memoizedSerializedSize = -1;
            unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        public static NO_RETURN getDefaultInstance() {
            return defaultInstance;
        }

        public NO_RETURN getDefaultInstanceForType() {
            return defaultInstance;
        }

        public final UnknownFieldSet getUnknownFields() {
            return unknownFields;
        }

        private NO_RETURN(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            memoizedIsInitialized = -1;
            memoizedSerializedSize = -1;
            initFields();
            com.google.protobuf.UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        default: {
                            if (parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                continue;
                            }
                        }
                        case 0: {
                            done = true;
                            continue;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e2) {
                throw (new InvalidProtocolBufferException(e2.getMessage())).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
            return UserAccess.internal_static_user_access_server_client_methods_rpc_NO_RETURN_descriptor;
        }

        protected com.google.protobuf.GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return UserAccess.internal_static_user_access_server_client_methods_rpc_NO_RETURN_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            com.nd.sdp.im.protobuf.rpc.UserAccess.NO_RETURN.class,
                            com.nd.sdp.im.protobuf.rpc.UserAccess.NO_RETURN.Builder.class);
        }

        public Parser<NO_RETURN> getParserForType() {
            return PARSER;
        }

        private void initFields() {
        }

        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return (isInitialized == 1);
            } else {
                memoizedIsInitialized = 1;
                return true;
            }
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            getUnknownFields().writeTo(output);
        }

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                size += getUnknownFields().getSerializedSize();
                memoizedSerializedSize = size;
                return size;
            }
        }

        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static NO_RETURN parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static NO_RETURN parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static NO_RETURN parseFrom(byte data[]) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static NO_RETURN parseFrom(byte data[], ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static NO_RETURN parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static NO_RETURN parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static NO_RETURN parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static NO_RETURN parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static NO_RETURN parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static NO_RETURN parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(NO_RETURN prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        protected Builder newBuilderForType(com.google.protobuf.GeneratedMessage.BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        static {
            PARSER = new com.google.protobuf.AbstractParser<NO_RETURN>() {

                public NO_RETURN parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return new NO_RETURN(input, extensionRegistry);
                }

            };
            defaultInstance = new NO_RETURN(true);
            defaultInstance.initFields();
        }

        public static final class Builder extends com.google.protobuf.GeneratedMessage.Builder<Builder>
                implements UserAccess.NO_RETURNOrBuilder {

            public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
                return UserAccess.internal_static_user_access_server_client_methods_rpc_NO_RETURN_descriptor;
            }

            protected com.google.protobuf.GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return UserAccess.internal_static_user_access_server_client_methods_rpc_NO_RETURN_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                com.nd.sdp.im.protobuf.rpc.UserAccess.NO_RETURN.class,
                                com.nd.sdp.im.protobuf.rpc.UserAccess.NO_RETURN.Builder.class);
            }

            private static Builder create() {
                return new Builder();
            }

            public Builder clear() {
                super.clear();
                return this;
            }

            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public com.google.protobuf.Descriptors.Descriptor getDescriptorForType() {
                return UserAccess.internal_static_user_access_server_client_methods_rpc_NO_RETURN_descriptor;
            }

            public com.nd.sdp.im.protobuf.rpc.UserAccess.NO_RETURN getDefaultInstanceForType() {
                return com.nd.sdp.im.protobuf.rpc.UserAccess.NO_RETURN.getDefaultInstance();
            }

            public com.nd.sdp.im.protobuf.rpc.UserAccess.NO_RETURN build() {
                com.nd.sdp.im.protobuf.rpc.UserAccess.NO_RETURN result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }

            public com.nd.sdp.im.protobuf.rpc.UserAccess.NO_RETURN buildPartial() {
                com.nd.sdp.im.protobuf.rpc.UserAccess.NO_RETURN result = new com.nd.sdp.im.protobuf.rpc.UserAccess.NO_RETURN(this);
                onBuilt();
                return result;
            }

            public Builder mergeFrom(com.google.protobuf.Message other) {
                if (other instanceof com.nd.sdp.im.protobuf.rpc.UserAccess.NO_RETURN)
                    return mergeFrom((com.nd.sdp.im.protobuf.rpc.UserAccess.NO_RETURN) other);
                else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(com.nd.sdp.im.protobuf.rpc.UserAccess.NO_RETURN other) {
                if (other == com.nd.sdp.im.protobuf.rpc.UserAccess.NO_RETURN.getDefaultInstance()) {
                    return this;
                } else {
                    mergeUnknownFields(other.getUnknownFields());
                    return this;
                }
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                com.nd.sdp.im.protobuf.rpc.UserAccess.NO_RETURN parsedMessage = null;
                try {
                    parsedMessage = com.nd.sdp.im.protobuf.rpc.UserAccess.NO_RETURN.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (com.nd.sdp.im.protobuf.rpc.UserAccess.NO_RETURN) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null)
                        mergeFrom(parsedMessage);
                }
                return this;
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(com.google.protobuf.GeneratedMessage.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessage.alwaysUseFieldBuilders)
                    ;
            }

        }

    }

    public interface AuthRequestOrBuilder extends MessageOrBuilder {

        public abstract boolean hasUid();

        public abstract String getUid();

        public abstract com.google.protobuf.ByteString getUidBytes();

        public abstract boolean hasPlatformType();

        public abstract int getPlatformType();

        public abstract boolean hasAuthData();

        public abstract String getAuthData();

        public abstract com.google.protobuf.ByteString getAuthDataBytes();

        public abstract boolean hasLoginInfo();

        public abstract String getLoginInfo();

        public abstract com.google.protobuf.ByteString getLoginInfoBytes();

        public abstract boolean hasNonPreemptive();

        public abstract boolean getNonPreemptive();

        public abstract boolean hasImAccessToken();

        public abstract String getImAccessToken();

        public abstract com.google.protobuf.ByteString getImAccessTokenBytes();
    }

    public static final class AuthRequest extends GeneratedMessage implements AuthRequestOrBuilder {
        public static final int AUTH_DATA_FIELD_NUMBER = 3;
        public static final int IM_ACCESS_TOKEN_FIELD_NUMBER = 6;
        public static final int LOGIN_INFO_FIELD_NUMBER = 4;
        public static final int NON_PREEMPTIVE_FIELD_NUMBER = 5;
        public static final int PLATFORM_TYPE_FIELD_NUMBER = 2;
        public static final int UID_FIELD_NUMBER = 1;
        private static final AuthRequest defaultInstance;
        public static Parser<AuthRequest> PARSER;
        private static final long serialVersionUID = 0L;
        private byte memoizedIsInitialized;
        private int memoizedSerializedSize;
        private int bitField0_;
        private Object uid_;
        private int platformType_;
        private Object authData_;
        private Object loginInfo_;
        private boolean nonPreemptive_;
        private Object imAccessToken_;
        private final UnknownFieldSet unknownFields;

        private AuthRequest(GeneratedMessage.Builder<?> builder) {
            super(builder);
            memoizedIsInitialized = -1;
            memoizedSerializedSize = -1;
            unknownFields = builder.getUnknownFields();
        }

        private AuthRequest(boolean fromDefault) {
            memoizedIsInitialized = -1;
            memoizedSerializedSize = -1;
            unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        public static AuthRequest getDefaultInstance() {
            return defaultInstance;
        }

        public AuthRequest getDefaultInstanceForType() {
            return defaultInstance;
        }

        public final UnknownFieldSet getUnknownFields() {
            return unknownFields;
        }

        private AuthRequest(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            memoizedIsInitialized = -1;
            memoizedSerializedSize = -1;
            initFields();
            com.google.protobuf.UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        default: {
                            if (parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                continue;
                            }
                        }

                        case 0: {
                            done = true;
                            continue;
                        }

                        case 10: {
                            bitField0_ |= 1;
                            uid_ = input.readBytes();
                            continue;
                        }

                        case 16: {
                            bitField0_ |= 2;
                            platformType_ = input.readUInt32();
                            continue;
                        }

                        case 26: {
                            bitField0_ |= 4;
                            authData_ = input.readBytes();
                            continue;
                        }

                        case 34: {
                            bitField0_ |= 8;
                            loginInfo_ = input.readBytes();
                            continue;
                        }

                        case 40: {
                            bitField0_ |= 16;
                            nonPreemptive_ = input.readBool();
                            continue;
                        }

                        case 50: {
                            bitField0_ |= 32;
                            imAccessToken_ = input.readBytes();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e2) {
                throw (new InvalidProtocolBufferException(e2.getMessage())).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
            return UserAccess.internal_static_user_access_server_client_methods_rpc_AuthRequest_descriptor;
        }

        protected com.google.protobuf.GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return UserAccess.internal_static_user_access_server_client_methods_rpc_AuthRequest_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            com.nd.sdp.im.protobuf.rpc.UserAccess.AuthRequest.class,
                            com.nd.sdp.im.protobuf.rpc.UserAccess.AuthRequest.Builder.class);
        }

        public Parser<AuthRequest> getParserForType() {
            return PARSER;
        }

        public boolean hasUid() {
            return (bitField0_ & 1) == 1;
        }

        public String getUid() {
            Object ref = uid_;
            String s;
            if (ref instanceof String) {
                s = (String) ref;
                return s;
            }
            com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
            s = bs.toStringUtf8();
            if (bs.isValidUtf8())
                uid_ = s;
            return s;
        }

        public com.google.protobuf.ByteString getUidBytes() {
            Object ref = uid_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                uid_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        public boolean hasPlatformType() {
            return (bitField0_ & 2) == 2;
        }

        public int getPlatformType() {
            return platformType_;
        }

        public boolean hasAuthData() {
            return (bitField0_ & 4) == 4;
        }

        public String getAuthData() {
            Object ref = authData_;
            String s;
            if (ref instanceof String) {
                s = (String) ref;
                return s;
            }
            com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
            s = bs.toStringUtf8();
            if (bs.isValidUtf8())
                authData_ = s;
            return s;
        }

        public com.google.protobuf.ByteString getAuthDataBytes() {
            Object ref = authData_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                authData_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        public boolean hasLoginInfo() {
            return (bitField0_ & 8) == 8;
        }

        public String getLoginInfo() {
            Object ref = loginInfo_;
            String s;
            if (ref instanceof String) {
                s = (String) ref;
                return s;
            }
            com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
            s = bs.toStringUtf8();
            if (bs.isValidUtf8())
                loginInfo_ = s;
            return s;
        }

        public com.google.protobuf.ByteString getLoginInfoBytes() {
            Object ref = loginInfo_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                loginInfo_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        public boolean hasNonPreemptive() {
            return (bitField0_ & 0x10) == 16;
        }

        public boolean getNonPreemptive() {
            return nonPreemptive_;
        }

        public boolean hasImAccessToken() {
            return (bitField0_ & 0x20) == 32;
        }

        public String getImAccessToken() {
            Object ref = imAccessToken_;
            String s;
            if (ref instanceof String) {
                s = (String) ref;
                return s;
            }
            com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
            s = bs.toStringUtf8();
            if (bs.isValidUtf8())
                imAccessToken_ = s;
            return s;
        }

        public com.google.protobuf.ByteString getImAccessTokenBytes() {
            Object ref = imAccessToken_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                imAccessToken_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        private void initFields() {
            uid_ = "";
            platformType_ = 0;
            authData_ = "";
            loginInfo_ = "";
            nonPreemptive_ = false;
            imAccessToken_ = "";
        }

        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1)
                return isInitialized == 1;
            if (!hasUid()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasPlatformType()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasAuthData()) {
                memoizedIsInitialized = 0;
                return false;
            } else {
                memoizedIsInitialized = 1;
                return true;
            }
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            if ((bitField0_ & 1) == 1)
                output.writeBytes(1, getUidBytes());
            if ((bitField0_ & 2) == 2)
                output.writeUInt32(2, platformType_);
            if ((bitField0_ & 4) == 4)
                output.writeBytes(3, getAuthDataBytes());
            if ((bitField0_ & 8) == 8)
                output.writeBytes(4, getLoginInfoBytes());
            if ((bitField0_ & 0x10) == 16)
                output.writeBool(5, nonPreemptive_);
            if ((bitField0_ & 0x20) == 32)
                output.writeBytes(6, getImAccessTokenBytes());
            getUnknownFields().writeTo(output);
        }

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1)
                return size;
            size = 0;
            if ((bitField0_ & 1) == 1)
                size += CodedOutputStream.computeBytesSize(1, getUidBytes());
            if ((bitField0_ & 2) == 2)
                size += CodedOutputStream.computeUInt32Size(2, platformType_);
            if ((bitField0_ & 4) == 4)
                size += CodedOutputStream.computeBytesSize(3, getAuthDataBytes());
            if ((bitField0_ & 8) == 8)
                size += CodedOutputStream.computeBytesSize(4, getLoginInfoBytes());
            if ((bitField0_ & 0x10) == 16)
                size += CodedOutputStream.computeBoolSize(5, nonPreemptive_);
            if ((bitField0_ & 0x20) == 32)
                size += CodedOutputStream.computeBytesSize(6, getImAccessTokenBytes());
            size += getUnknownFields().getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static AuthRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static AuthRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static AuthRequest parseFrom(byte data[]) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static AuthRequest parseFrom(byte data[], ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static AuthRequest parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static AuthRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static AuthRequest parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static AuthRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static AuthRequest parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static AuthRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(AuthRequest prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        protected Builder newBuilderForType(com.google.protobuf.GeneratedMessage.BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        static {
            PARSER = new com.google.protobuf.AbstractParser<AuthRequest>() {

                public AuthRequest parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return new AuthRequest(input, extensionRegistry);
                }

            };
            defaultInstance = new AuthRequest(true);
            defaultInstance.initFields();
        }

        public static final class Builder extends com.google.protobuf.GeneratedMessage.Builder<Builder>
                implements UserAccess.AuthRequestOrBuilder {

            public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
                return UserAccess.internal_static_user_access_server_client_methods_rpc_AuthRequest_descriptor;
            }

            protected com.google.protobuf.GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return UserAccess.internal_static_user_access_server_client_methods_rpc_AuthRequest_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                com.nd.sdp.im.protobuf.rpc.UserAccess.AuthRequest.class,
                                com.nd.sdp.im.protobuf.rpc.UserAccess.AuthRequest.Builder.class);
            }

            private static Builder create() {
                return new Builder();
            }

            public Builder clear() {
                super.clear();
                uid_ = "";
                bitField0_ &= -2;
                platformType_ = 0;
                bitField0_ &= -3;
                authData_ = "";
                bitField0_ &= -5;
                loginInfo_ = "";
                bitField0_ &= -9;
                nonPreemptive_ = false;
                bitField0_ &= -17;
                imAccessToken_ = "";
                bitField0_ &= -33;
                return this;
            }

            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public com.google.protobuf.Descriptors.Descriptor getDescriptorForType() {
                return UserAccess.internal_static_user_access_server_client_methods_rpc_AuthRequest_descriptor;
            }

            public com.nd.sdp.im.protobuf.rpc.UserAccess.AuthRequest getDefaultInstanceForType() {
                return com.nd.sdp.im.protobuf.rpc.UserAccess.AuthRequest.getDefaultInstance();
            }

            public com.nd.sdp.im.protobuf.rpc.UserAccess.AuthRequest build() {
                com.nd.sdp.im.protobuf.rpc.UserAccess.AuthRequest result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }

            public com.nd.sdp.im.protobuf.rpc.UserAccess.AuthRequest buildPartial() {
                com.nd.sdp.im.protobuf.rpc.UserAccess.AuthRequest result = new com.nd.sdp.im.protobuf.rpc.UserAccess.AuthRequest(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1)
                    to_bitField0_ |= 1;
                result.uid_ = uid_;
                if ((from_bitField0_ & 2) == 2)
                    to_bitField0_ |= 2;
                result.platformType_ = platformType_;
                if ((from_bitField0_ & 4) == 4)
                    to_bitField0_ |= 4;
                result.authData_ = authData_;
                if ((from_bitField0_ & 8) == 8)
                    to_bitField0_ |= 8;
                result.loginInfo_ = loginInfo_;
                if ((from_bitField0_ & 0x10) == 16)
                    to_bitField0_ |= 0x10;
                result.nonPreemptive_ = nonPreemptive_;
                if ((from_bitField0_ & 0x20) == 32)
                    to_bitField0_ |= 0x20;
                result.imAccessToken_ = imAccessToken_;
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            public Builder mergeFrom(com.google.protobuf.Message other) {
                if (other instanceof com.nd.sdp.im.protobuf.rpc.UserAccess.AuthRequest)
                    return mergeFrom((com.nd.sdp.im.protobuf.rpc.UserAccess.AuthRequest) other);
                else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(com.nd.sdp.im.protobuf.rpc.UserAccess.AuthRequest other) {
                if (other == com.nd.sdp.im.protobuf.rpc.UserAccess.AuthRequest.getDefaultInstance())
                    return this;
                if (other.hasUid()) {
                    bitField0_ |= 1;
                    uid_ = other.uid_;
                    onChanged();
                }
                if (other.hasPlatformType())
                    setPlatformType(other.getPlatformType());
                if (other.hasAuthData()) {
                    bitField0_ |= 4;
                    authData_ = other.authData_;
                    onChanged();
                }
                if (other.hasLoginInfo()) {
                    bitField0_ |= 8;
                    loginInfo_ = other.loginInfo_;
                    onChanged();
                }
                if (other.hasNonPreemptive())
                    setNonPreemptive(other.getNonPreemptive());
                if (other.hasImAccessToken()) {
                    bitField0_ |= 0x20;
                    imAccessToken_ = other.imAccessToken_;
                    onChanged();
                }
                mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            public final boolean isInitialized() {
                if (!hasUid())
                    return false;
                if (!hasPlatformType())
                    return false;
                return hasAuthData();
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                com.nd.sdp.im.protobuf.rpc.UserAccess.AuthRequest parsedMessage = null;
                try {
                    parsedMessage = com.nd.sdp.im.protobuf.rpc.UserAccess.AuthRequest.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (com.nd.sdp.im.protobuf.rpc.UserAccess.AuthRequest) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null)
                        mergeFrom(parsedMessage);
                }
                return this;
            }

            private int bitField0_;
            private Object uid_;
            private int platformType_;
            private Object authData_;
            private Object loginInfo_;
            private boolean nonPreemptive_;
            private Object imAccessToken_;

            public boolean hasUid() {
                return (bitField0_ & 1) == 1;
            }

            public String getUid() {
                Object ref = uid_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
                    uid_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public com.google.protobuf.ByteString getUidBytes() {
                Object ref = uid_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                    uid_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            public Builder setUid(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    bitField0_ |= 1;
                    uid_ = value;
                    onChanged();
                    return this;
                }
            }

            public Builder clearUid() {
                bitField0_ &= -2;
                uid_ = getDefaultInstance().getUid();
                onChanged();
                return this;
            }

            public Builder setUidBytes(com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    bitField0_ |= 1;
                    uid_ = value;
                    onChanged();
                    return this;
                }
            }

            public boolean hasPlatformType() {
                return (bitField0_ & 2) == 2;
            }

            public int getPlatformType() {
                return platformType_;
            }

            public Builder setPlatformType(int value) {
                bitField0_ |= 2;
                platformType_ = value;
                onChanged();
                return this;
            }

            public Builder clearPlatformType() {
                bitField0_ &= -3;
                platformType_ = 0;
                onChanged();
                return this;
            }

            public boolean hasAuthData() {
                return (bitField0_ & 4) == 4;
            }

            public String getAuthData() {
                Object ref = authData_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
                    authData_ = s;
                    return s;
                } else {
                    return (String) ref;
                }

            }

            public com.google.protobuf.ByteString getAuthDataBytes() {
                Object ref = authData_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                    authData_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            public Builder setAuthData(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    bitField0_ |= 4;
                    authData_ = value;
                    onChanged();
                    return this;
                }
            }

            public Builder clearAuthData() {
                bitField0_ &= -5;
                authData_ = getDefaultInstance().getAuthData();
                onChanged();
                return this;
            }

            public Builder setAuthDataBytes(com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    bitField0_ |= 4;
                    authData_ = value;
                    onChanged();
                    return this;
                }
            }

            public boolean hasLoginInfo() {
                return (bitField0_ & 8) == 8;
            }

            public String getLoginInfo() {
                Object ref = loginInfo_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
                    loginInfo_ = s;
                    return s;
                } else {
                    return (String) ref;
                }

            }

            public com.google.protobuf.ByteString getLoginInfoBytes() {
                Object ref = loginInfo_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                    loginInfo_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            public Builder setLoginInfo(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    bitField0_ |= 8;
                    loginInfo_ = value;
                    onChanged();
                    return this;
                }
            }

            public Builder clearLoginInfo() {
                bitField0_ &= -9;
                loginInfo_ = getDefaultInstance().getLoginInfo();
                onChanged();
                return this;
            }

            public Builder setLoginInfoBytes(com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    bitField0_ |= 8;
                    loginInfo_ = value;
                    onChanged();
                    return this;
                }
            }

            public boolean hasNonPreemptive() {
                return (bitField0_ & 0x10) == 16;
            }

            public boolean getNonPreemptive() {
                return nonPreemptive_;
            }

            public Builder setNonPreemptive(boolean value) {
                bitField0_ |= 0x10;
                nonPreemptive_ = value;
                onChanged();
                return this;
            }

            public Builder clearNonPreemptive() {
                bitField0_ &= -17;
                nonPreemptive_ = false;
                onChanged();
                return this;
            }

            public boolean hasImAccessToken() {
                return (bitField0_ & 0x20) == 32;
            }

            public String getImAccessToken() {
                Object ref = imAccessToken_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
                    imAccessToken_ = s;
                    return s;
                } else {
                    return (String) ref;
                }

            }

            public com.google.protobuf.ByteString getImAccessTokenBytes() {
                Object ref = imAccessToken_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                    imAccessToken_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            public Builder setImAccessToken(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    bitField0_ |= 0x20;
                    imAccessToken_ = value;
                    onChanged();
                    return this;
                }
            }

            public Builder clearImAccessToken() {
                bitField0_ &= -33;
                imAccessToken_ = getDefaultInstance().getImAccessToken();
                onChanged();
                return this;
            }

            public Builder setImAccessTokenBytes(com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    bitField0_ |= 0x20;
                    imAccessToken_ = value;
                    onChanged();
                    return this;
                }
            }

            private Builder() {
                uid_ = "";
                authData_ = "";
                loginInfo_ = "";
                imAccessToken_ = "";
                maybeForceBuilderInitialization();
            }

            private Builder(com.google.protobuf.GeneratedMessage.BuilderParent parent) {
                super(parent);
                uid_ = "";
                authData_ = "";
                loginInfo_ = "";
                imAccessToken_ = "";
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessage.alwaysUseFieldBuilders)
                    ;
            }

        }

    }

    public interface AuthResponseOrBuilder extends MessageOrBuilder {

        public abstract boolean hasPointId();

        public abstract long getPointId();

        public abstract boolean hasServerTime();

        public abstract int getServerTime();

        public abstract boolean hasTenantId();

        public abstract String getTenantId();

        public abstract com.google.protobuf.ByteString getTenantIdBytes();

        public abstract List<String> getOnlineDeviceInfoList();

        public abstract int getOnlineDeviceInfoCount();

        public abstract String getOnlineDeviceInfo(int i);

        public abstract com.google.protobuf.ByteString getOnlineDeviceInfoBytes(int i);

        public abstract boolean hasIssuedImAccessToken();

        public abstract String getIssuedImAccessToken();

        public abstract com.google.protobuf.ByteString getIssuedImAccessTokenBytes();

        public abstract List<String> getRedirectUrlsList();

        public abstract int getRedirectUrlsCount();

        public abstract String getRedirectUrls(int i);

        public abstract com.google.protobuf.ByteString getRedirectUrlsBytes(int i);
    }

    public static final class AuthResponse extends GeneratedMessage implements AuthResponseOrBuilder {
        public static final int ISSUED_IM_ACCESS_TOKEN_FIELD_NUMBER = 5;
        public static final int ONLINE_DEVICE_INFO_FIELD_NUMBER = 4;
        public static final int POINT_ID_FIELD_NUMBER = 1;
        public static final int REDIRECT_URLS_FIELD_NUMBER = 6;
        public static final int SERVER_TIME_FIELD_NUMBER = 2;
        public static final int TENANT_ID_FIELD_NUMBER = 3;
        private static final AuthResponse defaultInstance;
        public static Parser<AuthResponse> PARSER;
        private static final long serialVersionUID = 0L;
        private byte memoizedIsInitialized;
        private int memoizedSerializedSize;
        private int bitField0_;
        private long pointId_;
        private int serverTime_;
        private Object tenantId_;
        private LazyStringList onlineDeviceInfo_;
        private Object issuedImAccessToken_;
        private LazyStringList redirectUrls_;
        private final UnknownFieldSet unknownFields;

        private AuthResponse(GeneratedMessage.Builder<?> builder) {
            super(builder);
            memoizedIsInitialized = -1;
            memoizedSerializedSize = -1;
            unknownFields = builder.getUnknownFields();
        }

        private AuthResponse(boolean fromDefault) {
            memoizedIsInitialized = -1;
            memoizedSerializedSize = -1;
            unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        public static AuthResponse getDefaultInstance() {
            return defaultInstance;
        }

        public AuthResponse getDefaultInstanceForType() {
            return defaultInstance;
        }

        public final UnknownFieldSet getUnknownFields() {
            return unknownFields;
        }

        private AuthResponse(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            memoizedIsInitialized = -1;
            memoizedSerializedSize = -1;
            initFields();
            int mutable_bitField0_ = 0;
            com.google.protobuf.UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        default: {
                            if (parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                continue;
                            }
                        }

                        case 0: {
                            done = true;
                            continue;
                        }

                        case 8: {
                            bitField0_ |= 1;
                            pointId_ = input.readUInt64();
                            continue;
                        }

                        case 16: {
                            bitField0_ |= 2;
                            serverTime_ = input.readUInt32();
                            continue;
                        }

                        case 26: {
                            bitField0_ |= 4;
                            tenantId_ = input.readBytes();
                            continue;
                        }

                        case 34: {
                            if ((mutable_bitField0_ & 8) != 8) {
                                onlineDeviceInfo_ = new LazyStringArrayList();
                                mutable_bitField0_ |= 8;
                            }
                            onlineDeviceInfo_.add(input.readBytes());
                            continue;
                        }

                        case 42: {
                            bitField0_ |= 8;
                            issuedImAccessToken_ = input.readBytes();
                            continue;
                        }

                        case 50: {
                            if ((mutable_bitField0_ & 0x20) != 32) {
                                redirectUrls_ = new LazyStringArrayList();
                                mutable_bitField0_ |= 0x20;
                            }
                            redirectUrls_.add(input.readBytes());
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e2) {
                throw (new InvalidProtocolBufferException(e2.getMessage())).setUnfinishedMessage(this);
            } finally {
                if ((mutable_bitField0_ & 8) == 8)
                    onlineDeviceInfo_ = new UnmodifiableLazyStringList(onlineDeviceInfo_);
                if ((mutable_bitField0_ & 0x20) == 32)
                    redirectUrls_ = new UnmodifiableLazyStringList(redirectUrls_);
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
            return UserAccess.internal_static_user_access_server_client_methods_rpc_AuthResponse_descriptor;
        }

        protected com.google.protobuf.GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return UserAccess.internal_static_user_access_server_client_methods_rpc_AuthResponse_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            com.nd.sdp.im.protobuf.rpc.UserAccess.AuthResponse.class,
                            com.nd.sdp.im.protobuf.rpc.UserAccess.AuthResponse.Builder.class);
        }

        public Parser<AuthResponse> getParserForType() {
            return PARSER;
        }

        public boolean hasPointId() {
            return (bitField0_ & 1) == 1;
        }

        public long getPointId() {
            return pointId_;
        }

        public boolean hasServerTime() {
            return (bitField0_ & 2) == 2;
        }

        public int getServerTime() {
            return serverTime_;
        }

        public boolean hasTenantId() {
            return (bitField0_ & 4) == 4;
        }

        public String getTenantId() {
            Object ref = tenantId_;
            String s;
            if (ref instanceof String) {
                s = (String) ref;
                return s;
            }
            com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
            s = bs.toStringUtf8();
            if (bs.isValidUtf8())
                tenantId_ = s;
            return s;
        }

        public com.google.protobuf.ByteString getTenantIdBytes() {
            Object ref = tenantId_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                tenantId_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        public List<String> getOnlineDeviceInfoList() {
            return onlineDeviceInfo_;
        }

        public int getOnlineDeviceInfoCount() {
            return onlineDeviceInfo_.size();
        }

        public String getOnlineDeviceInfo(int index) {
            return onlineDeviceInfo_.get(index);
        }

        public com.google.protobuf.ByteString getOnlineDeviceInfoBytes(int index) {
            return onlineDeviceInfo_.getByteString(index);
        }

        public boolean hasIssuedImAccessToken() {
            return (bitField0_ & 8) == 8;
        }

        public String getIssuedImAccessToken() {
            Object ref = issuedImAccessToken_;
            String s;
            if (ref instanceof String) {
                s = (String) ref;
                return s;
            }
            com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
            s = bs.toStringUtf8();
            if (bs.isValidUtf8())
                issuedImAccessToken_ = s;
            return s;
        }

        public com.google.protobuf.ByteString getIssuedImAccessTokenBytes() {
            Object ref = issuedImAccessToken_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                issuedImAccessToken_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        public List<String> getRedirectUrlsList() {
            return redirectUrls_;
        }

        public int getRedirectUrlsCount() {
            return redirectUrls_.size();
        }

        public String getRedirectUrls(int index) {
            return redirectUrls_.get(index);
        }

        public com.google.protobuf.ByteString getRedirectUrlsBytes(int index) {
            return redirectUrls_.getByteString(index);
        }

        private void initFields() {
            pointId_ = 0L;
            serverTime_ = 0;
            tenantId_ = "";
            onlineDeviceInfo_ = LazyStringArrayList.EMPTY;
            issuedImAccessToken_ = "";
            redirectUrls_ = LazyStringArrayList.EMPTY;
        }

        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1)
                return isInitialized == 1;
            if (!hasPointId()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasServerTime()) {
                memoizedIsInitialized = 0;
                return false;
            } else {
                memoizedIsInitialized = 1;
                return true;
            }
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            if ((bitField0_ & 1) == 1)
                output.writeUInt64(1, pointId_);
            if ((bitField0_ & 2) == 2)
                output.writeUInt32(2, serverTime_);
            if ((bitField0_ & 4) == 4)
                output.writeBytes(3, getTenantIdBytes());
            for (int i = 0; i < onlineDeviceInfo_.size(); i++)
                output.writeBytes(4, onlineDeviceInfo_.getByteString(i));

            if ((bitField0_ & 8) == 8)
                output.writeBytes(5, getIssuedImAccessTokenBytes());
            for (int i = 0; i < redirectUrls_.size(); i++)
                output.writeBytes(6, redirectUrls_.getByteString(i));

            getUnknownFields().writeTo(output);
        }

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1)
                return size;
            size = 0;
            if ((bitField0_ & 1) == 1)
                size += CodedOutputStream.computeUInt64Size(1, pointId_);
            if ((bitField0_ & 2) == 2)
                size += CodedOutputStream.computeUInt32Size(2, serverTime_);
            if ((bitField0_ & 4) == 4)
                size += CodedOutputStream.computeBytesSize(3, getTenantIdBytes());
            int dataSize = 0;
            for (int i = 0; i < onlineDeviceInfo_.size(); i++)
                dataSize += CodedOutputStream.computeBytesSizeNoTag(onlineDeviceInfo_.getByteString(i));

            size += dataSize;
            size += 1 * getOnlineDeviceInfoList().size();
            if ((bitField0_ & 8) == 8)
                size += CodedOutputStream.computeBytesSize(5, getIssuedImAccessTokenBytes());
            dataSize = 0;
            for (int i = 0; i < redirectUrls_.size(); i++)
                dataSize += CodedOutputStream.computeBytesSizeNoTag(redirectUrls_.getByteString(i));

            size += dataSize;
            size += 1 * getRedirectUrlsList().size();
            size += getUnknownFields().getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static AuthResponse parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static AuthResponse parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static AuthResponse parseFrom(byte data[]) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static AuthResponse parseFrom(byte data[], ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static AuthResponse parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static AuthResponse parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static AuthResponse parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static AuthResponse parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static AuthResponse parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static AuthResponse parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(AuthResponse prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        protected Builder newBuilderForType(com.google.protobuf.GeneratedMessage.BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        static {
            PARSER = new com.google.protobuf.AbstractParser<AuthResponse>() {

                public AuthResponse parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return new AuthResponse(input, extensionRegistry);
                }

            };
            defaultInstance = new AuthResponse(true);
            defaultInstance.initFields();
        }

        public static final class Builder extends com.google.protobuf.GeneratedMessage.Builder<Builder>
                implements UserAccess.AuthResponseOrBuilder {

            public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
                return UserAccess.internal_static_user_access_server_client_methods_rpc_AuthResponse_descriptor;
            }

            protected com.google.protobuf.GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return UserAccess.internal_static_user_access_server_client_methods_rpc_AuthResponse_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                com.nd.sdp.im.protobuf.rpc.UserAccess.AuthResponse.class,
                                com.nd.sdp.im.protobuf.rpc.UserAccess.AuthResponse.Builder.class);
            }

            private static Builder create() {
                return new Builder();
            }

            public Builder clear() {
                super.clear();
                pointId_ = 0L;
                bitField0_ &= -2;
                serverTime_ = 0;
                bitField0_ &= -3;
                tenantId_ = "";
                bitField0_ &= -5;
                onlineDeviceInfo_ = LazyStringArrayList.EMPTY;
                bitField0_ &= -9;
                issuedImAccessToken_ = "";
                bitField0_ &= -17;
                redirectUrls_ = LazyStringArrayList.EMPTY;
                bitField0_ &= -33;
                return this;
            }

            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public com.google.protobuf.Descriptors.Descriptor getDescriptorForType() {
                return UserAccess.internal_static_user_access_server_client_methods_rpc_AuthResponse_descriptor;
            }

            public com.nd.sdp.im.protobuf.rpc.UserAccess.AuthResponse getDefaultInstanceForType() {
                return com.nd.sdp.im.protobuf.rpc.UserAccess.AuthResponse.getDefaultInstance();
            }

            public com.nd.sdp.im.protobuf.rpc.UserAccess.AuthResponse build() {
                com.nd.sdp.im.protobuf.rpc.UserAccess.AuthResponse result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }

            public com.nd.sdp.im.protobuf.rpc.UserAccess.AuthResponse buildPartial() {
                com.nd.sdp.im.protobuf.rpc.UserAccess.AuthResponse result = new com.nd.sdp.im.protobuf.rpc.UserAccess.AuthResponse(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1)
                    to_bitField0_ |= 1;
                result.pointId_ = pointId_;
                if ((from_bitField0_ & 2) == 2)
                    to_bitField0_ |= 2;
                result.serverTime_ = serverTime_;
                if ((from_bitField0_ & 4) == 4)
                    to_bitField0_ |= 4;
                result.tenantId_ = tenantId_;
                if ((bitField0_ & 8) == 8) {
                    onlineDeviceInfo_ = new UnmodifiableLazyStringList(onlineDeviceInfo_);
                    bitField0_ &= -9;
                }
                result.onlineDeviceInfo_ = onlineDeviceInfo_;
                if ((from_bitField0_ & 0x10) == 16)
                    to_bitField0_ |= 8;
                result.issuedImAccessToken_ = issuedImAccessToken_;
                if ((bitField0_ & 0x20) == 32) {
                    redirectUrls_ = new UnmodifiableLazyStringList(redirectUrls_);
                    bitField0_ &= -33;
                }
                result.redirectUrls_ = redirectUrls_;
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            public Builder mergeFrom(com.google.protobuf.Message other) {
                if (other instanceof com.nd.sdp.im.protobuf.rpc.UserAccess.AuthResponse)
                    return mergeFrom((com.nd.sdp.im.protobuf.rpc.UserAccess.AuthResponse) other);
                else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(com.nd.sdp.im.protobuf.rpc.UserAccess.AuthResponse other) {
                if (other == com.nd.sdp.im.protobuf.rpc.UserAccess.AuthResponse.getDefaultInstance())
                    return this;
                if (other.hasPointId())
                    setPointId(other.getPointId());
                if (other.hasServerTime())
                    setServerTime(other.getServerTime());
                if (other.hasTenantId()) {
                    bitField0_ |= 4;
                    tenantId_ = other.tenantId_;
                    onChanged();
                }
                if (!other.onlineDeviceInfo_.isEmpty()) {
                    if (onlineDeviceInfo_.isEmpty()) {
                        onlineDeviceInfo_ = other.onlineDeviceInfo_;
                        bitField0_ &= -9;
                    } else {
                        ensureOnlineDeviceInfoIsMutable();
                        onlineDeviceInfo_.addAll(other.onlineDeviceInfo_);
                    }
                    onChanged();
                }
                if (other.hasIssuedImAccessToken()) {
                    bitField0_ |= 0x10;
                    issuedImAccessToken_ = other.issuedImAccessToken_;
                    onChanged();
                }
                if (!other.redirectUrls_.isEmpty()) {
                    if (redirectUrls_.isEmpty()) {
                        redirectUrls_ = other.redirectUrls_;
                        bitField0_ &= -33;
                    } else {
                        ensureRedirectUrlsIsMutable();
                        redirectUrls_.addAll(other.redirectUrls_);
                    }
                    onChanged();
                }
                mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            public final boolean isInitialized() {
                if (!hasPointId())
                    return false;
                return hasServerTime();
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                com.nd.sdp.im.protobuf.rpc.UserAccess.AuthResponse parsedMessage = null;
                try {
                    parsedMessage = com.nd.sdp.im.protobuf.rpc.UserAccess.AuthResponse.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (com.nd.sdp.im.protobuf.rpc.UserAccess.AuthResponse) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null)
                        mergeFrom(parsedMessage);
                }
                return this;
            }

            private int bitField0_;
            private long pointId_;
            private int serverTime_;
            private Object tenantId_;
            private LazyStringList onlineDeviceInfo_;
            private Object issuedImAccessToken_;
            private LazyStringList redirectUrls_;

            public boolean hasPointId() {
                return (bitField0_ & 1) == 1;
            }

            public long getPointId() {
                return pointId_;
            }

            public Builder setPointId(long value) {
                bitField0_ |= 1;
                pointId_ = value;
                onChanged();
                return this;
            }

            public Builder clearPointId() {
                bitField0_ &= -2;
                pointId_ = 0L;
                onChanged();
                return this;
            }

            public boolean hasServerTime() {
                return (bitField0_ & 2) == 2;
            }

            public int getServerTime() {
                return serverTime_;
            }

            public Builder setServerTime(int value) {
                bitField0_ |= 2;
                serverTime_ = value;
                onChanged();
                return this;
            }

            public Builder clearServerTime() {
                bitField0_ &= -3;
                serverTime_ = 0;
                onChanged();
                return this;
            }

            public boolean hasTenantId() {
                return (bitField0_ & 4) == 4;
            }

            public String getTenantId() {
                Object ref = tenantId_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
                    tenantId_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public com.google.protobuf.ByteString getTenantIdBytes() {
                Object ref = tenantId_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                    tenantId_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            public Builder setTenantId(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    bitField0_ |= 4;
                    tenantId_ = value;
                    onChanged();
                    return this;
                }
            }

            public Builder clearTenantId() {
                bitField0_ &= -5;
                tenantId_ = getDefaultInstance().getTenantId();
                onChanged();
                return this;
            }

            public Builder setTenantIdBytes(com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    bitField0_ |= 4;
                    tenantId_ = value;
                    onChanged();
                    return this;
                }
            }

            private void ensureOnlineDeviceInfoIsMutable() {
                if ((bitField0_ & 8) != 8) {
                    onlineDeviceInfo_ = new LazyStringArrayList(onlineDeviceInfo_);
                    bitField0_ |= 8;
                }
            }

            public List<String> getOnlineDeviceInfoList() {
                return Collections.unmodifiableList(onlineDeviceInfo_);
            }

            public int getOnlineDeviceInfoCount() {
                return onlineDeviceInfo_.size();
            }

            public String getOnlineDeviceInfo(int index) {
                return onlineDeviceInfo_.get(index);
            }

            public com.google.protobuf.ByteString getOnlineDeviceInfoBytes(int index) {
                return onlineDeviceInfo_.getByteString(index);
            }

            public Builder setOnlineDeviceInfo(int index, String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    ensureOnlineDeviceInfoIsMutable();
                    onlineDeviceInfo_.set(index, value);
                    onChanged();
                    return this;
                }
            }

            public Builder addOnlineDeviceInfo(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    ensureOnlineDeviceInfoIsMutable();
                    onlineDeviceInfo_.add(value);
                    onChanged();
                    return this;
                }
            }

            public Builder addAllOnlineDeviceInfo(Iterable<String> values) {
                ensureOnlineDeviceInfoIsMutable();
                GeneratedMessage.Builder.addAll(values, onlineDeviceInfo_);
                onChanged();
                return this;
            }

            public Builder clearOnlineDeviceInfo() {
                onlineDeviceInfo_ = LazyStringArrayList.EMPTY;
                bitField0_ &= -9;
                onChanged();
                return this;
            }

            public Builder addOnlineDeviceInfoBytes(com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    ensureOnlineDeviceInfoIsMutable();
                    onlineDeviceInfo_.add(value);
                    onChanged();
                    return this;
                }
            }

            public boolean hasIssuedImAccessToken() {
                return (bitField0_ & 0x10) == 16;
            }

            public String getIssuedImAccessToken() {
                Object ref = issuedImAccessToken_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
                    issuedImAccessToken_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public com.google.protobuf.ByteString getIssuedImAccessTokenBytes() {
                Object ref = issuedImAccessToken_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                    issuedImAccessToken_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            public Builder setIssuedImAccessToken(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    bitField0_ |= 0x10;
                    issuedImAccessToken_ = value;
                    onChanged();
                    return this;
                }
            }

            public Builder clearIssuedImAccessToken() {
                bitField0_ &= -17;
                issuedImAccessToken_ = getDefaultInstance().getIssuedImAccessToken();
                onChanged();
                return this;
            }

            public Builder setIssuedImAccessTokenBytes(com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    bitField0_ |= 0x10;
                    issuedImAccessToken_ = value;
                    onChanged();
                    return this;
                }
            }

            private void ensureRedirectUrlsIsMutable() {
                if ((bitField0_ & 0x20) != 32) {
                    redirectUrls_ = new LazyStringArrayList(redirectUrls_);
                    bitField0_ |= 0x20;
                }
            }

            public List<String> getRedirectUrlsList() {
                return Collections.unmodifiableList(redirectUrls_);
            }

            public int getRedirectUrlsCount() {
                return redirectUrls_.size();
            }

            public String getRedirectUrls(int index) {
                return redirectUrls_.get(index);
            }

            public com.google.protobuf.ByteString getRedirectUrlsBytes(int index) {
                return redirectUrls_.getByteString(index);
            }

            public Builder setRedirectUrls(int index, String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    ensureRedirectUrlsIsMutable();
                    redirectUrls_.set(index, value);
                    onChanged();
                    return this;
                }
            }

            public Builder addRedirectUrls(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    ensureRedirectUrlsIsMutable();
                    redirectUrls_.add(value);
                    onChanged();
                    return this;
                }
            }

            public Builder addAllRedirectUrls(Iterable<String> values) {
                ensureRedirectUrlsIsMutable();
                GeneratedMessage.Builder.addAll(values, redirectUrls_);
                onChanged();
                return this;
            }

            public Builder clearRedirectUrls() {
                redirectUrls_ = LazyStringArrayList.EMPTY;
                bitField0_ &= -33;
                onChanged();
                return this;
            }

            public Builder addRedirectUrlsBytes(com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    ensureRedirectUrlsIsMutable();
                    redirectUrls_.add(value);
                    onChanged();
                    return this;
                }
            }

            private Builder() {
                tenantId_ = "";
                onlineDeviceInfo_ = LazyStringArrayList.EMPTY;
                issuedImAccessToken_ = "";
                redirectUrls_ = LazyStringArrayList.EMPTY;
                maybeForceBuilderInitialization();
            }

            private Builder(com.google.protobuf.GeneratedMessage.BuilderParent parent) {
                super(parent);
                tenantId_ = "";
                onlineDeviceInfo_ = LazyStringArrayList.EMPTY;
                issuedImAccessToken_ = "";
                redirectUrls_ = LazyStringArrayList.EMPTY;
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessage.alwaysUseFieldBuilders)
                    ;
            }

        }

    }

    public interface LogoutRequestOrBuilder extends MessageOrBuilder {
    }

    public static final class LogoutRequest extends GeneratedMessage implements LogoutRequestOrBuilder {
        private static final LogoutRequest defaultInstance;
        public static Parser<LogoutRequest> PARSER;
        private static final long serialVersionUID = 0L;
        private byte memoizedIsInitialized;
        private int memoizedSerializedSize;
        private final UnknownFieldSet unknownFields;

        private LogoutRequest(GeneratedMessage.Builder<?> builder) {
            super(builder);
            memoizedIsInitialized = -1;
            memoizedSerializedSize = -1;
            unknownFields = builder.getUnknownFields();
        }

        private LogoutRequest(boolean fromDefault) {
            memoizedIsInitialized = -1;
            memoizedSerializedSize = -1;
            unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        public static LogoutRequest getDefaultInstance() {
            return defaultInstance;
        }

        public LogoutRequest getDefaultInstanceForType() {
            return defaultInstance;
        }

        public final UnknownFieldSet getUnknownFields() {
            return unknownFields;
        }

        private LogoutRequest(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            memoizedIsInitialized = -1;
            memoizedSerializedSize = -1;
            initFields();
            com.google.protobuf.UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    if (tag != 0 && parseUnknownField(input, unknownFields, extensionRegistry, tag))
                        continue;
                    done = true;
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e2) {
                throw (new InvalidProtocolBufferException(e2.getMessage())).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
            return UserAccess.internal_static_user_access_server_client_methods_rpc_LogoutRequest_descriptor;
        }

        protected com.google.protobuf.GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return UserAccess.internal_static_user_access_server_client_methods_rpc_LogoutRequest_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            com.nd.sdp.im.protobuf.rpc.UserAccess.LogoutRequest.class,
                            com.nd.sdp.im.protobuf.rpc.UserAccess.LogoutRequest.Builder.class);
        }

        public Parser<LogoutRequest> getParserForType() {
            return PARSER;
        }

        private void initFields() {
        }

        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            } else {
                memoizedIsInitialized = 1;
                return true;
            }
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            getUnknownFields().writeTo(output);
        }

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                size += getUnknownFields().getSerializedSize();
                memoizedSerializedSize = size;
                return size;
            }
        }

        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static LogoutRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static LogoutRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static LogoutRequest parseFrom(byte data[]) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static LogoutRequest parseFrom(byte data[], ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static LogoutRequest parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static LogoutRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static LogoutRequest parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static LogoutRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static LogoutRequest parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static LogoutRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(LogoutRequest prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        protected Builder newBuilderForType(com.google.protobuf.GeneratedMessage.BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        static {
            PARSER = new com.google.protobuf.AbstractParser<LogoutRequest>() {

                public LogoutRequest parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return new LogoutRequest(input, extensionRegistry);
                }

            };
            defaultInstance = new LogoutRequest(true);
            defaultInstance.initFields();
        }

        public static final class Builder extends com.google.protobuf.GeneratedMessage.Builder<Builder>
                implements UserAccess.LogoutRequestOrBuilder {

            public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
                return UserAccess.internal_static_user_access_server_client_methods_rpc_LogoutRequest_descriptor;
            }

            protected com.google.protobuf.GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return UserAccess.internal_static_user_access_server_client_methods_rpc_LogoutRequest_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                com.nd.sdp.im.protobuf.rpc.UserAccess.LogoutRequest.class,
                                com.nd.sdp.im.protobuf.rpc.UserAccess.LogoutRequest.Builder.class);
            }

            private static Builder create() {
                return new Builder();
            }

            public Builder clear() {
                super.clear();
                return this;
            }

            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public com.google.protobuf.Descriptors.Descriptor getDescriptorForType() {
                return UserAccess.internal_static_user_access_server_client_methods_rpc_LogoutRequest_descriptor;
            }

            public com.nd.sdp.im.protobuf.rpc.UserAccess.LogoutRequest getDefaultInstanceForType() {
                return com.nd.sdp.im.protobuf.rpc.UserAccess.LogoutRequest.getDefaultInstance();
            }

            public com.nd.sdp.im.protobuf.rpc.UserAccess.LogoutRequest build() {
                com.nd.sdp.im.protobuf.rpc.UserAccess.LogoutRequest result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }

            public com.nd.sdp.im.protobuf.rpc.UserAccess.LogoutRequest buildPartial() {
                com.nd.sdp.im.protobuf.rpc.UserAccess.LogoutRequest result = new com.nd.sdp.im.protobuf.rpc.UserAccess.LogoutRequest(this);
                onBuilt();
                return result;
            }

            public Builder mergeFrom(com.google.protobuf.Message other) {
                if (other instanceof com.nd.sdp.im.protobuf.rpc.UserAccess.LogoutRequest)
                    return mergeFrom((com.nd.sdp.im.protobuf.rpc.UserAccess.LogoutRequest) other);
                else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(com.nd.sdp.im.protobuf.rpc.UserAccess.LogoutRequest other) {
                if (other == com.nd.sdp.im.protobuf.rpc.UserAccess.LogoutRequest.getDefaultInstance()) {
                    return this;
                } else {
                    mergeUnknownFields(other.getUnknownFields());
                    return this;
                }
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                com.nd.sdp.im.protobuf.rpc.UserAccess.LogoutRequest parsedMessage = null;
                try {
                    parsedMessage = com.nd.sdp.im.protobuf.rpc.UserAccess.LogoutRequest.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (com.nd.sdp.im.protobuf.rpc.UserAccess.LogoutRequest) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null)
                        mergeFrom(parsedMessage);
                }
                return this;
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(com.google.protobuf.GeneratedMessage.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessage.alwaysUseFieldBuilders)
                    ;
            }

        }

    }

    public interface LogoutResponseOrBuilder extends MessageOrBuilder {
    }

    public static final class LogoutResponse extends GeneratedMessage implements LogoutResponseOrBuilder {
        private static final LogoutResponse defaultInstance;
        public static Parser<LogoutResponse> PARSER;
        private static final long serialVersionUID = 0L;
        private byte memoizedIsInitialized;
        private int memoizedSerializedSize;
        private final UnknownFieldSet unknownFields;

        private LogoutResponse(GeneratedMessage.Builder<?> builder) {
            super(builder);
            memoizedIsInitialized = -1;
            memoizedSerializedSize = -1;
            unknownFields = builder.getUnknownFields();
        }

        private LogoutResponse(boolean fromDefault) {
            memoizedIsInitialized = -1;
            memoizedSerializedSize = -1;
            unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        public static LogoutResponse getDefaultInstance() {
            return defaultInstance;
        }

        public LogoutResponse getDefaultInstanceForType() {
            return defaultInstance;
        }

        public final UnknownFieldSet getUnknownFields() {
            return unknownFields;
        }

        private LogoutResponse(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            memoizedIsInitialized = -1;
            memoizedSerializedSize = -1;
            initFields();
            com.google.protobuf.UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    if (tag != 0 && parseUnknownField(input, unknownFields, extensionRegistry, tag))
                        continue;
                    done = true;
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e2) {
                throw (new InvalidProtocolBufferException(e2.getMessage())).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
            return UserAccess.internal_static_user_access_server_client_methods_rpc_LogoutResponse_descriptor;
        }

        protected com.google.protobuf.GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return UserAccess.internal_static_user_access_server_client_methods_rpc_LogoutResponse_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            com.nd.sdp.im.protobuf.rpc.UserAccess.LogoutResponse.class,
                            com.nd.sdp.im.protobuf.rpc.UserAccess.LogoutResponse.Builder.class);
        }

        public Parser<LogoutResponse> getParserForType() {
            return PARSER;
        }

        private void initFields() {
        }

        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            } else {
                memoizedIsInitialized = 1;
                return true;
            }
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            getUnknownFields().writeTo(output);
        }

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                size += getUnknownFields().getSerializedSize();
                memoizedSerializedSize = size;
                return size;
            }
        }

        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static LogoutResponse parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static LogoutResponse parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static LogoutResponse parseFrom(byte data[]) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static LogoutResponse parseFrom(byte data[], ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static LogoutResponse parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static LogoutResponse parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static LogoutResponse parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static LogoutResponse parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static LogoutResponse parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static LogoutResponse parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(LogoutResponse prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        protected Builder newBuilderForType(com.google.protobuf.GeneratedMessage.BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        static {
            PARSER = new com.google.protobuf.AbstractParser<LogoutResponse>() {

                public LogoutResponse parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return new LogoutResponse(input, extensionRegistry);
                }

            };
            defaultInstance = new LogoutResponse(true);
            defaultInstance.initFields();
        }

        public static final class Builder extends com.google.protobuf.GeneratedMessage.Builder<Builder>
                implements UserAccess.LogoutResponseOrBuilder {

            public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
                return UserAccess.internal_static_user_access_server_client_methods_rpc_LogoutResponse_descriptor;
            }

            protected com.google.protobuf.GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return UserAccess.internal_static_user_access_server_client_methods_rpc_LogoutResponse_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                com.nd.sdp.im.protobuf.rpc.UserAccess.LogoutResponse.class,
                                com.nd.sdp.im.protobuf.rpc.UserAccess.LogoutResponse.Builder.class);
            }

            private static Builder create() {
                return new Builder();
            }

            public Builder clear() {
                super.clear();
                return this;
            }

            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public com.google.protobuf.Descriptors.Descriptor getDescriptorForType() {
                return UserAccess.internal_static_user_access_server_client_methods_rpc_LogoutResponse_descriptor;
            }

            public com.nd.sdp.im.protobuf.rpc.UserAccess.LogoutResponse getDefaultInstanceForType() {
                return com.nd.sdp.im.protobuf.rpc.UserAccess.LogoutResponse.getDefaultInstance();
            }

            public com.nd.sdp.im.protobuf.rpc.UserAccess.LogoutResponse build() {
                com.nd.sdp.im.protobuf.rpc.UserAccess.LogoutResponse result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }

            public com.nd.sdp.im.protobuf.rpc.UserAccess.LogoutResponse buildPartial() {
                com.nd.sdp.im.protobuf.rpc.UserAccess.LogoutResponse result = new com.nd.sdp.im.protobuf.rpc.UserAccess.LogoutResponse(this);
                onBuilt();
                return result;
            }

            public Builder mergeFrom(com.google.protobuf.Message other) {
                if (other instanceof com.nd.sdp.im.protobuf.rpc.UserAccess.LogoutResponse)
                    return mergeFrom((com.nd.sdp.im.protobuf.rpc.UserAccess.LogoutResponse) other);
                else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(com.nd.sdp.im.protobuf.rpc.UserAccess.LogoutResponse other) {
                if (other == com.nd.sdp.im.protobuf.rpc.UserAccess.LogoutResponse.getDefaultInstance()) {
                    return this;
                } else {
                    mergeUnknownFields(other.getUnknownFields());
                    return this;
                }
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                com.nd.sdp.im.protobuf.rpc.UserAccess.LogoutResponse parsedMessage = null;
                try {
                    parsedMessage = com.nd.sdp.im.protobuf.rpc.UserAccess.LogoutResponse.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (com.nd.sdp.im.protobuf.rpc.UserAccess.LogoutResponse) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null)
                        mergeFrom(parsedMessage);
                }
                return this;
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(com.google.protobuf.GeneratedMessage.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessage.alwaysUseFieldBuilders)
                    ;
            }

        }

    }

    public interface KickedOfflineNotifyOrBuilder extends MessageOrBuilder {

        public abstract boolean hasReason();

        public abstract String getReason();

        public abstract com.google.protobuf.ByteString getReasonBytes();

        public abstract boolean hasKickerDeviceInfo();

        public abstract String getKickerDeviceInfo();

        public abstract com.google.protobuf.ByteString getKickerDeviceInfoBytes();

        public abstract boolean hasAction();

        public abstract KickedOfflineNotify.KickedAction getAction();

        public abstract List<String> getRedirectUrlsList();

        public abstract int getRedirectUrlsCount();

        public abstract String getRedirectUrls(int i);

        public abstract com.google.protobuf.ByteString getRedirectUrlsBytes(int i);
    }

    public static final class KickedOfflineNotify extends GeneratedMessage implements KickedOfflineNotifyOrBuilder {
        public static final int ACTION_FIELD_NUMBER = 3;
        public static final int KICKER_DEVICE_INFO_FIELD_NUMBER = 2;
        public static final int REASON_FIELD_NUMBER = 1;
        public static final int REDIRECT_URLS_FIELD_NUMBER = 4;
        private static final KickedOfflineNotify defaultInstance;
        public static Parser<KickedOfflineNotify> PARSER;
        private static final long serialVersionUID = 0L;
        private byte memoizedIsInitialized;
        private int memoizedSerializedSize;
        private int bitField0_;
        private Object reason_;
        private Object kickerDeviceInfo_;
        private KickedAction action_;
        private LazyStringList redirectUrls_;
        private final UnknownFieldSet unknownFields;

        private KickedOfflineNotify(GeneratedMessage.Builder<?> builder) {
            super(builder);
            memoizedIsInitialized = -1;
            memoizedSerializedSize = -1;
            unknownFields = builder.getUnknownFields();
        }

        private KickedOfflineNotify(boolean fromDefault) {
            memoizedIsInitialized = -1;
            memoizedSerializedSize = -1;
            unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        public static KickedOfflineNotify getDefaultInstance() {
            return defaultInstance;
        }

        public KickedOfflineNotify getDefaultInstanceForType() {
            return defaultInstance;
        }

        public final UnknownFieldSet getUnknownFields() {
            return unknownFields;
        }

        private KickedOfflineNotify(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            memoizedIsInitialized = -1;
            memoizedSerializedSize = -1;
            initFields();
            int mutable_bitField0_ = 0;
            com.google.protobuf.UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;
            try {
                do {
                    if (done)
                        break;
                    int tag = input.readTag();
                    switch (tag) {
                        case 0: {
                            done = true;
                            continue;
                        }

                        case 10: {
                            bitField0_ |= 1;
                            reason_ = input.readBytes();
                            continue;
                        }

                        case 18: {
                            bitField0_ |= 2;
                            kickerDeviceInfo_ = input.readBytes();
                            continue;
                        }

                        case 24: {
                            int rawValue = input.readEnum();
                            com.nd.sdp.im.protobuf.rpc.UserAccess.KickedOfflineNotify.KickedAction value = com.nd.sdp.im.protobuf.rpc.UserAccess.KickedOfflineNotify.KickedAction.valueOf(rawValue);
                            if (value == null) {
                                unknownFields.mergeVarintField(3, rawValue);
                            } else {
                                bitField0_ |= 4;
                                action_ = value;
                            }
                            continue;
                        }

                        case 34: {
                            if ((mutable_bitField0_ & 8) != 8) {
                                redirectUrls_ = new LazyStringArrayList();
                                mutable_bitField0_ |= 8;
                            }
                            redirectUrls_.add(input.readBytes());
                            continue;
                        }
                    }
                    if (parseUnknownField(input, unknownFields, extensionRegistry, tag))
                        continue;
                    done = true;
                } while (true);
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e2) {
                throw (new InvalidProtocolBufferException(e2.getMessage())).setUnfinishedMessage(this);
            } finally {
                if ((mutable_bitField0_ & 8) == 8)
                    redirectUrls_ = new UnmodifiableLazyStringList(redirectUrls_);

                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
            return UserAccess.internal_static_user_access_server_client_methods_rpc_KickedOfflineNotify_descriptor;
        }

        protected com.google.protobuf.GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return UserAccess.internal_static_user_access_server_client_methods_rpc_KickedOfflineNotify_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            com.nd.sdp.im.protobuf.rpc.UserAccess.KickedOfflineNotify.class,
                            com.nd.sdp.im.protobuf.rpc.UserAccess.KickedOfflineNotify.Builder.class);
        }

        public Parser<KickedOfflineNotify> getParserForType() {
            return PARSER;
        }

        public boolean hasReason() {
            return (bitField0_ & 1) == 1;
        }

        public String getReason() {
            Object ref = reason_;
            String s;
            if (ref instanceof String) {
                s = (String) ref;
                return s;
            }
            com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
            s = bs.toStringUtf8();
            if (bs.isValidUtf8())
                reason_ = s;
            return s;
        }

        public com.google.protobuf.ByteString getReasonBytes() {
            Object ref = reason_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                reason_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        public boolean hasKickerDeviceInfo() {
            return (bitField0_ & 2) == 2;
        }

        public String getKickerDeviceInfo() {
            Object ref = kickerDeviceInfo_;
            String s;
            if (ref instanceof String) {
                s = (String) ref;
                return s;
            }
            com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
            s = bs.toStringUtf8();
            if (bs.isValidUtf8())
                kickerDeviceInfo_ = s;
            return s;
        }

        public com.google.protobuf.ByteString getKickerDeviceInfoBytes() {
            Object ref = kickerDeviceInfo_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                kickerDeviceInfo_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        public boolean hasAction() {
            return (bitField0_ & 4) == 4;
        }

        public KickedAction getAction() {
            return action_;
        }

        public List<String> getRedirectUrlsList() {
            return redirectUrls_;
        }

        public int getRedirectUrlsCount() {
            return redirectUrls_.size();
        }

        public String getRedirectUrls(int index) {
            return redirectUrls_.get(index);
        }

        public com.google.protobuf.ByteString getRedirectUrlsBytes(int index) {
            return redirectUrls_.getByteString(index);
        }

        private void initFields() {
            reason_ = "";
            kickerDeviceInfo_ = "";
            action_ = KickedOfflineNotify.KickedAction.OFFLINE;
            redirectUrls_ = LazyStringArrayList.EMPTY;
        }

        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1)
                return isInitialized == 1;
            if (!hasReason()) {
                memoizedIsInitialized = 0;
                return false;
            } else {
                memoizedIsInitialized = 1;
                return true;
            }
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            if ((bitField0_ & 1) == 1)
                output.writeBytes(1, getReasonBytes());
            if ((bitField0_ & 2) == 2)
                output.writeBytes(2, getKickerDeviceInfoBytes());
            if ((bitField0_ & 4) == 4)
                output.writeEnum(3, action_.getNumber());
            for (int i = 0; i < redirectUrls_.size(); i++)
                output.writeBytes(4, redirectUrls_.getByteString(i));

            getUnknownFields().writeTo(output);
        }

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1)
                return size;
            size = 0;
            if ((bitField0_ & 1) == 1)
                size += CodedOutputStream.computeBytesSize(1, getReasonBytes());
            if ((bitField0_ & 2) == 2)
                size += CodedOutputStream.computeBytesSize(2, getKickerDeviceInfoBytes());
            if ((bitField0_ & 4) == 4)
                size += CodedOutputStream.computeEnumSize(3, action_.getNumber());
            int dataSize = 0;
            for (int i = 0; i < redirectUrls_.size(); i++)
                dataSize += CodedOutputStream.computeBytesSizeNoTag(redirectUrls_.getByteString(i));

            size += dataSize;
            size += 1 * getRedirectUrlsList().size();
            size += getUnknownFields().getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static KickedOfflineNotify parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static KickedOfflineNotify parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static KickedOfflineNotify parseFrom(byte data[]) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static KickedOfflineNotify parseFrom(byte data[], ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static KickedOfflineNotify parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static KickedOfflineNotify parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static KickedOfflineNotify parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static KickedOfflineNotify parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static KickedOfflineNotify parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static KickedOfflineNotify parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(KickedOfflineNotify prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        protected Builder newBuilderForType(com.google.protobuf.GeneratedMessage.BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        static {
            PARSER = new com.google.protobuf.AbstractParser<KickedOfflineNotify>() {

                public KickedOfflineNotify parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return new KickedOfflineNotify(input, extensionRegistry);
                }

            };
            defaultInstance = new KickedOfflineNotify(true);
            defaultInstance.initFields();
        }

        public static final class Builder extends com.google.protobuf.GeneratedMessage.Builder<Builder>
                implements UserAccess.KickedOfflineNotifyOrBuilder {

            public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
                return UserAccess.internal_static_user_access_server_client_methods_rpc_KickedOfflineNotify_descriptor;
            }

            protected com.google.protobuf.GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return UserAccess.internal_static_user_access_server_client_methods_rpc_KickedOfflineNotify_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                com.nd.sdp.im.protobuf.rpc.UserAccess.KickedOfflineNotify.class,
                                com.nd.sdp.im.protobuf.rpc.UserAccess.KickedOfflineNotify.Builder.class);
            }

            private static Builder create() {
                return new Builder();
            }

            public Builder clear() {
                super.clear();
                reason_ = "";
                bitField0_ &= -2;
                kickerDeviceInfo_ = "";
                bitField0_ &= -3;
                action_ = KickedOfflineNotify.KickedAction.OFFLINE;
                bitField0_ &= -5;
                redirectUrls_ = LazyStringArrayList.EMPTY;
                bitField0_ &= -9;
                return this;
            }

            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public com.google.protobuf.Descriptors.Descriptor getDescriptorForType() {
                return UserAccess.internal_static_user_access_server_client_methods_rpc_KickedOfflineNotify_descriptor;
            }

            public com.nd.sdp.im.protobuf.rpc.UserAccess.KickedOfflineNotify getDefaultInstanceForType() {
                return com.nd.sdp.im.protobuf.rpc.UserAccess.KickedOfflineNotify.getDefaultInstance();
            }

            public com.nd.sdp.im.protobuf.rpc.UserAccess.KickedOfflineNotify build() {
                com.nd.sdp.im.protobuf.rpc.UserAccess.KickedOfflineNotify result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }

            public com.nd.sdp.im.protobuf.rpc.UserAccess.KickedOfflineNotify buildPartial() {
                com.nd.sdp.im.protobuf.rpc.UserAccess.KickedOfflineNotify result = new com.nd.sdp.im.protobuf.rpc.UserAccess.KickedOfflineNotify(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1)
                    to_bitField0_ |= 1;
                result.reason_ = reason_;
                if ((from_bitField0_ & 2) == 2)
                    to_bitField0_ |= 2;
                result.kickerDeviceInfo_ = kickerDeviceInfo_;
                if ((from_bitField0_ & 4) == 4)
                    to_bitField0_ |= 4;
                result.action_ = action_;
                if ((bitField0_ & 8) == 8) {
                    redirectUrls_ = new UnmodifiableLazyStringList(redirectUrls_);
                    bitField0_ &= -9;
                }
                result.redirectUrls_ = redirectUrls_;
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            public Builder mergeFrom(com.google.protobuf.Message other) {
                if (other instanceof com.nd.sdp.im.protobuf.rpc.UserAccess.KickedOfflineNotify)
                    return mergeFrom((com.nd.sdp.im.protobuf.rpc.UserAccess.KickedOfflineNotify) other);
                else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(com.nd.sdp.im.protobuf.rpc.UserAccess.KickedOfflineNotify other) {
                if (other == com.nd.sdp.im.protobuf.rpc.UserAccess.KickedOfflineNotify.getDefaultInstance())
                    return this;
                if (other.hasReason()) {
                    bitField0_ |= 1;
                    reason_ = other.reason_;
                    onChanged();
                }
                if (other.hasKickerDeviceInfo()) {
                    bitField0_ |= 2;
                    kickerDeviceInfo_ = other.kickerDeviceInfo_;
                    onChanged();
                }
                if (other.hasAction())
                    setAction(other.getAction());
                if (!other.redirectUrls_.isEmpty()) {
                    if (redirectUrls_.isEmpty()) {
                        redirectUrls_ = other.redirectUrls_;
                        bitField0_ &= -9;
                    } else {
                        ensureRedirectUrlsIsMutable();
                        redirectUrls_.addAll(other.redirectUrls_);
                    }
                    onChanged();
                }
                mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            public final boolean isInitialized() {
                if (!hasReason())
                    return false;
                else
                    return true;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                com.nd.sdp.im.protobuf.rpc.UserAccess.KickedOfflineNotify parsedMessage = null;
                try {
                    parsedMessage = com.nd.sdp.im.protobuf.rpc.UserAccess.KickedOfflineNotify.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (com.nd.sdp.im.protobuf.rpc.UserAccess.KickedOfflineNotify) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null)
                        mergeFrom(parsedMessage);
                }
                return this;
            }

            private int bitField0_;
            private Object reason_;
            private Object kickerDeviceInfo_;
            private KickedOfflineNotify.KickedAction action_;
            private LazyStringList redirectUrls_;

            public boolean hasReason() {
                return (bitField0_ & 1) == 1;
            }

            public String getReason() {
                Object ref = reason_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
                    reason_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public com.google.protobuf.ByteString getReasonBytes() {
                Object ref = reason_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                    reason_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            public Builder setReason(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    bitField0_ |= 1;
                    reason_ = value;
                    onChanged();
                    return this;
                }
            }

            public Builder clearReason() {
                bitField0_ &= -2;
                reason_ = getDefaultInstance().getReason();
                onChanged();
                return this;
            }

            public Builder setReasonBytes(com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    bitField0_ |= 1;
                    reason_ = value;
                    onChanged();
                    return this;
                }
            }

            public boolean hasKickerDeviceInfo() {
                return (bitField0_ & 2) == 2;
            }

            public String getKickerDeviceInfo() {
                Object ref = kickerDeviceInfo_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
                    kickerDeviceInfo_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public com.google.protobuf.ByteString getKickerDeviceInfoBytes() {
                Object ref = kickerDeviceInfo_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                    kickerDeviceInfo_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            public Builder setKickerDeviceInfo(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    bitField0_ |= 2;
                    kickerDeviceInfo_ = value;
                    onChanged();
                    return this;
                }
            }

            public Builder clearKickerDeviceInfo() {
                bitField0_ &= -3;
                kickerDeviceInfo_ = getDefaultInstance().getKickerDeviceInfo();
                onChanged();
                return this;
            }

            public Builder setKickerDeviceInfoBytes(com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    bitField0_ |= 2;
                    kickerDeviceInfo_ = value;
                    onChanged();
                    return this;
                }
            }

            public boolean hasAction() {
                return (bitField0_ & 4) == 4;
            }

            public KickedOfflineNotify.KickedAction getAction() {
                return action_;
            }

            public Builder setAction(KickedOfflineNotify.KickedAction value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    bitField0_ |= 4;
                    action_ = value;
                    onChanged();
                    return this;
                }
            }

            public Builder clearAction() {
                bitField0_ &= -5;
                action_ = KickedOfflineNotify.KickedAction.OFFLINE;
                onChanged();
                return this;
            }

            private void ensureRedirectUrlsIsMutable() {
                if ((bitField0_ & 8) != 8) {
                    redirectUrls_ = new LazyStringArrayList(redirectUrls_);
                    bitField0_ |= 8;
                }
            }

            public List<String> getRedirectUrlsList() {
                return Collections.unmodifiableList(redirectUrls_);
            }

            public int getRedirectUrlsCount() {
                return redirectUrls_.size();
            }

            public String getRedirectUrls(int index) {
                return redirectUrls_.get(index);
            }

            public com.google.protobuf.ByteString getRedirectUrlsBytes(int index) {
                return redirectUrls_.getByteString(index);
            }

            public Builder setRedirectUrls(int index, String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    ensureRedirectUrlsIsMutable();
                    redirectUrls_.set(index, value);
                    onChanged();
                    return this;
                }
            }

            public Builder addRedirectUrls(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    ensureRedirectUrlsIsMutable();
                    redirectUrls_.add(value);
                    onChanged();
                    return this;
                }
            }

            public Builder addAllRedirectUrls(Iterable<String> values) {
                ensureRedirectUrlsIsMutable();
                GeneratedMessage.Builder.addAll(values, redirectUrls_);
                onChanged();
                return this;
            }

            public Builder clearRedirectUrls() {
                redirectUrls_ = LazyStringArrayList.EMPTY;
                bitField0_ &= -9;
                onChanged();
                return this;
            }

            public Builder addRedirectUrlsBytes(com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    ensureRedirectUrlsIsMutable();
                    redirectUrls_.add(value);
                    onChanged();
                    return this;
                }
            }

            private Builder() {
                reason_ = "";
                kickerDeviceInfo_ = "";
                action_ = KickedOfflineNotify.KickedAction.OFFLINE;
                redirectUrls_ = LazyStringArrayList.EMPTY;
                maybeForceBuilderInitialization();
            }

            private Builder(com.google.protobuf.GeneratedMessage.BuilderParent parent) {
                super(parent);
                reason_ = "";
                kickerDeviceInfo_ = "";
                action_ = KickedOfflineNotify.KickedAction.OFFLINE;
                redirectUrls_ = LazyStringArrayList.EMPTY;
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessage.alwaysUseFieldBuilders)
                    ;
            }

        }

        public static enum KickedAction implements com.google.protobuf.ProtocolMessageEnum {
            OFFLINE(0, 0),
            REDIRECT(1, 1);

            public static final int OFFLINE_VALUE = 0;
            public static final int REDIRECT_VALUE = 1;

            public final int getNumber() {
                return value;
            }

            public static KickedAction valueOf(int value) {
                switch (value) {
                    case 0:
                        return OFFLINE;
                    case 1:
                        return REDIRECT;
                }
                return null;
            }

            public static com.google.protobuf.Internal.EnumLiteMap<KickedAction> internalGetValueMap() {
                return internalValueMap;
            }

            public final com.google.protobuf.Descriptors.EnumValueDescriptor getValueDescriptor() {
                return getDescriptor().getValues().get(index);
            }

            public final com.google.protobuf.Descriptors.EnumDescriptor getDescriptorForType() {
                return getDescriptor();
            }

            public static final com.google.protobuf.Descriptors.EnumDescriptor getDescriptor() {
                return KickedOfflineNotify.getDescriptor().getEnumTypes().get(0);
            }

            public static KickedAction valueOf(com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
                if (desc.getType() != getDescriptor())
                    throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
                else
                    return VALUES[desc.getIndex()];
            }

            private final int index;
            private final int value;
            private static com.google.protobuf.Internal.EnumLiteMap<KickedAction> internalValueMap;
            private static final KickedAction VALUES[];

            private KickedAction(int index, int value) {

                this.index = index;
                this.value = value;
            }

            static {
                internalValueMap = new com.google.protobuf.Internal.EnumLiteMap<KickedAction>() {

                    public KickedAction findValueByNumber(int number) {
                        return com.nd.sdp.im.protobuf.rpc.UserAccess.KickedOfflineNotify.KickedAction.valueOf(number);
                    }

                };
                VALUES = values();
            }
        }

    }

    public static enum CmdIDs implements com.google.protobuf.ProtocolMessageEnum {
        CmdID_Auth(0, 12288),
        CmdID_Logout(1, 16386),
        CmdID_LogOff(2, 16387),
        CmdID_KickPointOffline(3, 16390),
        CmdID_KickedOffline(4, -16386);

        public static final int CmdID_Auth_VALUE = 12288;
        public static final int CmdID_KickPointOffline_VALUE = 16390;
        public static final int CmdID_KickedOffline_VALUE = -16386;
        public static final int CmdID_LogOff_VALUE = 16387;
        public static final int CmdID_Logout_VALUE = 16386;

        public final int getNumber() {
            return value;
        }

        public static CmdIDs valueOf(int value) {
            switch (value) {
                case 12288:
                    return CmdID_Auth;
                case 16386:
                    return CmdID_Logout;
                case 16387:
                    return CmdID_LogOff;
                case 16390:
                    return CmdID_KickPointOffline;
                case -16386:
                    return CmdID_KickedOffline;
            }
            return null;
        }

        public static com.google.protobuf.Internal.EnumLiteMap<CmdIDs> internalGetValueMap() {
            return internalValueMap;
        }

        public final com.google.protobuf.Descriptors.EnumValueDescriptor getValueDescriptor() {
            return getDescriptor().getValues().get(index);
        }

        public final com.google.protobuf.Descriptors.EnumDescriptor getDescriptorForType() {
            return getDescriptor();
        }

        public static final com.google.protobuf.Descriptors.EnumDescriptor getDescriptor() {
            return UserAccess.getDescriptor().getEnumTypes().get(0);
        }

        public static CmdIDs valueOf(com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
            if (desc.getType() != getDescriptor())
                throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
            else
                return VALUES[desc.getIndex()];
        }

        private final int index;
        private final int value;
        private static com.google.protobuf.Internal.EnumLiteMap<CmdIDs> internalValueMap;
        private static final CmdIDs VALUES[];

        private CmdIDs(int index, int value) {

            this.index = index;
            this.value = value;
        }

        static {
            internalValueMap = new com.google.protobuf.Internal.EnumLiteMap<CmdIDs>() {

                public CmdIDs findValueByNumber(int number) {
                    return com.nd.sdp.im.protobuf.rpc.UserAccess.CmdIDs.valueOf(number);
                }

            };
            VALUES = values();
        }
    }

    private static com.google.protobuf.Descriptors.Descriptor internal_static_user_access_server_client_methods_rpc_NO_RETURN_descriptor;
    private static com.google.protobuf.GeneratedMessage.FieldAccessorTable internal_static_user_access_server_client_methods_rpc_NO_RETURN_fieldAccessorTable;
    private static com.google.protobuf.Descriptors.Descriptor internal_static_user_access_server_client_methods_rpc_AuthRequest_descriptor;
    private static com.google.protobuf.GeneratedMessage.FieldAccessorTable internal_static_user_access_server_client_methods_rpc_AuthRequest_fieldAccessorTable;
    private static com.google.protobuf.Descriptors.Descriptor internal_static_user_access_server_client_methods_rpc_AuthResponse_descriptor;
    private static com.google.protobuf.GeneratedMessage.FieldAccessorTable internal_static_user_access_server_client_methods_rpc_AuthResponse_fieldAccessorTable;
    private static com.google.protobuf.Descriptors.Descriptor internal_static_user_access_server_client_methods_rpc_LogoutRequest_descriptor;
    private static com.google.protobuf.GeneratedMessage.FieldAccessorTable internal_static_user_access_server_client_methods_rpc_LogoutRequest_fieldAccessorTable;
    private static com.google.protobuf.Descriptors.Descriptor internal_static_user_access_server_client_methods_rpc_LogoutResponse_descriptor;
    private static com.google.protobuf.GeneratedMessage.FieldAccessorTable internal_static_user_access_server_client_methods_rpc_LogoutResponse_fieldAccessorTable;
    private static com.google.protobuf.Descriptors.Descriptor internal_static_user_access_server_client_methods_rpc_KickedOfflineNotify_descriptor;
    private static com.google.protobuf.GeneratedMessage.FieldAccessorTable internal_static_user_access_server_client_methods_rpc_KickedOfflineNotify_fieldAccessorTable;
    private static com.google.protobuf.Descriptors.FileDescriptor descriptor;

    public static com.google.protobuf.Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        String descriptorData[] = {
                "\n'user_access_server_client_methods.proto\u0012%user_access_server.client_methods.rpc\u001a\rpackage.proto\"\u000b\n\tNO_RETURN\"\u0089\u0001\n\u000bAuthRequest\u0012\u000b\n\u0003uid\u0018\u0001 \u0002(\t\u0012\u0015\n\rplatform_type\u0018\u0002 \u0002(\r\u0012\u0011\n\tauth_data\u0018\u0003 \u0002(\t\u0012\u0012\n\nlogin_info\u0018\u0004 \u0001(\t\u0012\u0016\n\u000enon_preemptive\u0018\u0005 \u0001(\b\u0012\u0017\n\u000fim_access_token\u0018\u0006 \u0001(\t\"\u009b\u0001\n\fAuthResponse\u0012\u0010\n\bpoint_id\u0018\u0001 \u0002(\u0004\u0012\u0013\n\u000bserver_time\u0018\u0002 \u0002(\r\u0012\u0011\n\ttenant_id\u0018\u0003 \u0001(\t\u0012\u001a\n\u0012online_device_info\u0018\u0004 \u0003(\t\u0012\u001e\n\u0016issued_im_access_token\u0018\u0005 \u0001(\t\u0012\u0015\n\rredirect_urls",
                "\u0018\u0006 \u0003(\t\"\u000f\n\rLogoutRequest\"\u0010\n\u000eLogoutResponse\"\u00e5\u0001\n\u0013KickedOfflineNotify\u0012\u000e\n\u0006reason\u0018\u0001 \u0002(\t\u0012\u001a\n\u0012kicker_device_info\u0018\u0002 \u0001(\t\u0012`\n\u0006action\u0018\u0003 \u0001(\u000e2G.user_access_server.client_methods.rpc.KickedOfflineNotify.KickedAction:\u0007OFFLINE\u0012\u0015\n\rredirect_urls\u0018\u0004 \u0003(\t\")\n\fKickedAction\u0012\u000b\n\u0007OFFLINE\u0010\0\u0012\f\n\bREDIRECT\u0010\u0001*\u0081\u0001\n\u0006CmdIDs\u0012\u000f\n\nCmdID_Auth\u0010\u0080`\u0012\u0012\n\fCmdID_Logout\u0010\u0082\u0080\u0001\u0012\u0012\n\fCmdID_LogOff\u0010\u0083\u0080\u0001\u0012\u001c\n\u0016CmdID_KickPointOffline\u0010\u0086\u0080\u0001\u0012 \n\u0013CmdID_KickedOffline\u0010\u00fe\u00ff\u00fe\u00ff\u00ff",
                "\u00ff\u00ff\u00ff\u00ff\u00012\u00ef\u0002\n\u0006ua_cli\u0012o\n\u0004Auth\u00122.user_access_server.client_methods.rpc.AuthRequest\u001a3.user_access_server.client_methods.rpc.AuthResponse\u0012u\n\u0006Unbind\u00124.user_access_server.client_methods.rpc.LogoutRequest\u001a5.user_access_server.client_methods.rpc.LogoutResponse\u0012}\n\rKickedOffline\u0012:.user_access_server.client_methods.rpc.KickedOfflineNotify\u001a0.user_access_server.client_methods.rpc.NO_RETURNB(\n\u001acom.nd.sdp.im.protobu",
                "f.rpcB\nUserAccess"
        };
        com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner() {

            public ExtensionRegistry assignDescriptors(
                    com.google.protobuf.Descriptors.FileDescriptor root) {
                UserAccess.descriptor = root;
                UserAccess.internal_static_user_access_server_client_methods_rpc_NO_RETURN_descriptor = UserAccess.getDescriptor().getMessageTypes().get(0);
                UserAccess.internal_static_user_access_server_client_methods_rpc_NO_RETURN_fieldAccessorTable = new com.google.protobuf.GeneratedMessage.FieldAccessorTable(
                        UserAccess.internal_static_user_access_server_client_methods_rpc_NO_RETURN_descriptor,
                        new String[]{
                        });
                UserAccess.internal_static_user_access_server_client_methods_rpc_AuthRequest_descriptor = UserAccess.getDescriptor().getMessageTypes().get(1);
                UserAccess.internal_static_user_access_server_client_methods_rpc_AuthRequest_fieldAccessorTable = new com.google.protobuf.GeneratedMessage.FieldAccessorTable(
                        UserAccess.internal_static_user_access_server_client_methods_rpc_AuthRequest_descriptor,
                        new String[]{
                                "Uid", "PlatformType", "AuthData", "LoginInfo", "NonPreemptive",
                                "ImAccessToken"
                        });
                UserAccess.internal_static_user_access_server_client_methods_rpc_AuthResponse_descriptor = UserAccess.getDescriptor().getMessageTypes().get(2);
                UserAccess.internal_static_user_access_server_client_methods_rpc_AuthResponse_fieldAccessorTable = new com.google.protobuf.GeneratedMessage.FieldAccessorTable(
                        UserAccess.internal_static_user_access_server_client_methods_rpc_AuthResponse_descriptor,
                        new String[]{
                                "PointId", "ServerTime", "TenantId", "OnlineDeviceInfo", "IssuedImAccessToken",
                                "RedirectUrls"
                        });
                UserAccess.internal_static_user_access_server_client_methods_rpc_LogoutRequest_descriptor = UserAccess.getDescriptor().getMessageTypes().get(3);
                UserAccess.internal_static_user_access_server_client_methods_rpc_LogoutRequest_fieldAccessorTable = new com.google.protobuf.GeneratedMessage.FieldAccessorTable(
                        UserAccess.internal_static_user_access_server_client_methods_rpc_LogoutRequest_descriptor,
                        new String[]{
                        });
                UserAccess.internal_static_user_access_server_client_methods_rpc_LogoutResponse_descriptor = UserAccess.getDescriptor().getMessageTypes().get(4);
                UserAccess.internal_static_user_access_server_client_methods_rpc_LogoutResponse_fieldAccessorTable = new com.google.protobuf.GeneratedMessage.FieldAccessorTable(
                        UserAccess.internal_static_user_access_server_client_methods_rpc_LogoutResponse_descriptor,
                        new String[]{
                        });
                UserAccess.internal_static_user_access_server_client_methods_rpc_KickedOfflineNotify_descriptor = UserAccess.getDescriptor().getMessageTypes().get(5);
                UserAccess.internal_static_user_access_server_client_methods_rpc_KickedOfflineNotify_fieldAccessorTable = new com.google.protobuf.GeneratedMessage.FieldAccessorTable(
                        UserAccess.internal_static_user_access_server_client_methods_rpc_KickedOfflineNotify_descriptor,
                        new String[]{
                                "Reason", "KickerDeviceInfo", "Action", "RedirectUrls"
                        });
                return null;
            }

        };
        com.google.protobuf.Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new com.google.protobuf.Descriptors.FileDescriptor[]{
                Package.getDescriptor()
        }, assigner);
    }

}
