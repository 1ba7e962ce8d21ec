/*
 * Holds the options of an image crop request and carries them between components as a Parcelable.
 * The Context constructor fills in defaults: a square aspect, a 720 by 720 JPEG output, and an
 * output URI pointing at a fixed temp file under the app cache directory, creating that directory
 * when needed. The public fields can be changed afterwards. writeToParcel and the Parcel
 * constructor copy every field, including the int-to-int string map, in one fixed order that both
 * must keep.
 */
package com.nd.sdp.star.starmodule.util.cropPhoto;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.nd.sdp.star.starmodule.util.NDConstants;

import java.io.File;
import java.util.HashMap;

/**
 * Crop Params
 */
public class CropParams implements Parcelable {

    public static final String CROP_TYPE = "image/*";

    /**
     * Used for both aspectX and aspectY, giving a 1:1 crop.
     */
    public static final int DEFAULT_ASPECT = 1;
    public static final int DEFAULT_OUTPUT = 720;

    public static final String TEMP_FILE_NAME = "star_app_crop_temp.jpg";
    /**
     * The enum's toString gives the constant name, JPEG.
     */
    public static final String OUTPUT_FORMAT = Bitmap.CompressFormat.JPEG.toString();

    public Uri uri;
    public String type;
    public String outputFormat;
    public String crop;
    public boolean scale;
    public boolean returnData;
    public boolean noFaceDetection;
    public boolean scaleUpIfNeeded;
    public int aspectX;
    public int aspectY;
    public int outputX;
    public int outputY;

    public CropParams(Context context) {
        this.uri = buildUri( context );
        this.type = CROP_TYPE;
        this.outputFormat = OUTPUT_FORMAT;
        this.crop = "true";
        this.scale = true;
        this.returnData = false;
        this.noFaceDetection = true;
        this.scaleUpIfNeeded = true;
        this.aspectX = DEFAULT_ASPECT;
        this.aspectY = DEFAULT_ASPECT;
        this.outputX = DEFAULT_OUTPUT;
        this.outputY = DEFAULT_OUTPUT;
    }

    /**
     * Returns null when the context has no cache directory. Otherwise every instance points at the
     * same temp/star_app_crop_temp.jpg file under the cache directory, so all instances share one
     * output file.
     */
    private Uri buildUri( Context context ){
        File cacheDir = context.getCacheDir();
        if( cacheDir == null ){
            return null;
        }
        StringBuilder builder = new StringBuilder(cacheDir.getPath());
        builder.append(NDConstants.separatorChar).append("temp").append(NDConstants.separatorChar);
        File file = new File( builder.toString() );
        if( !file.exists() ){
            file.mkdirs();
        }
        builder.append(TEMP_FILE_NAME);

        return Uri.fromFile( new File(builder.toString()));
    }

    /**
     * Maps an int key to a message id, and getString falls back to the key itself; for example,
     * after setString(5, 100), getString(5) is 100 and getString(7) is 7.
     */
    private HashMap<Integer, Integer> stringMap = new HashMap<Integer, Integer>();
    public void setString(int hashcode, int msgId) {
        stringMap.put(hashcode, msgId);
    }
    public int getString(int hashcode) {
        return stringMap.containsKey(hashcode) ? stringMap.get(hashcode) : hashcode;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, so adding a field means
     * changing both methods in step.
     */
    protected CropParams(Parcel in) {
        uri = in.readParcelable(Uri.class.getClassLoader());
        type = in.readString();
        outputFormat = in.readString();
        crop = in.readString();
        scale = in.readByte() != 0;
        returnData = in.readByte() != 0;
        noFaceDetection = in.readByte() != 0;
        scaleUpIfNeeded = in.readByte() != 0;
        aspectX = in.readInt();
        aspectY = in.readInt();
        outputX = in.readInt();
        outputY = in.readInt();
        // The map travels as a Serializable, so this cast restores the type written in
        // writeToParcel.
        stringMap = (HashMap<Integer, Integer>) in.readSerializable();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(uri, 0);
        dest.writeString(type);
        dest.writeString(outputFormat);
        dest.writeString(crop);
        dest.writeByte((byte) (scale ? 1 : 0));
        dest.writeByte((byte) (returnData ? 1 : 0));
        dest.writeByte((byte) (noFaceDetection ? 1 : 0));
        dest.writeByte((byte) (scaleUpIfNeeded ? 1 : 0));
        dest.writeInt(aspectX);
        dest.writeInt(aspectY);
        dest.writeInt(outputX);
        dest.writeInt(outputY);
        dest.writeSerializable(stringMap);
    }

    public static final Parcelable.Creator<CropParams> CREATOR = new Parcelable.Creator<CropParams>() {
        public CropParams createFromParcel(Parcel source) {
            return new CropParams(source);
        }

        public CropParams[] newArray(int size) {
            return new CropParams[size];
        }
    };
}
