/*
 * Holds the active badge strategy and forwards every drawing and data call to it, so a view can
 * switch by type name between the dot, number and text styles or registered custom ones.
 * setCurrentType replaces the strategy only when the type changes. A built-in type then gets a
 * fresh instance, so numbers or text set earlier are lost.
 */
package com.nd.sdp.android.common.ui.badge.strategy;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.collection.ArrayMap;

public class StrategyManager implements IDrawStrategy, IDrawStrategyManager {

    private Context mContext;
    private String mType;
    /**
     * This is never null after construction, because makeStrategy always returns an instance.
     */
    private IDrawStrategy mCurrentStrategy;
    private final ArrayMap<String, IDrawStrategy> mUserStrategyMap = new ArrayMap<>();

    private StrategyManager() {
        this(null);
    }

    public StrategyManager(Context context) {
        // Without a type, the manager starts as a number badge.
        this(context, "num");
    }

    public StrategyManager(Context context, String type) {
        mContext = context;
        setCurrentType(type);
    }

    @Override
    public void setNumber(int number) {
        mCurrentStrategy.setNumber(number);
    }

    @Override
    public void setText(String text) {
        mCurrentStrategy.setText(text);
    }

    @Override
    public void setCurrentType(String type) {
        // A null type is treated as "num".
        if (type == null) {
            type = "num";
        }

        if (!type.equals(mType)) {
            mType = type;
            mCurrentStrategy = makeStrategy(type);
        }
        if (mCurrentStrategy == null) {
            mCurrentStrategy = makeStrategy(mType);
        }
    }

    @Override
    public String getType() {
        return mCurrentStrategy.getType();
    }

    @Override
    public boolean drawOrNot() {
        return mCurrentStrategy.drawOrNot();
    }

    @Override
    public void onDraw(Context context, Canvas canvas, Paint textPaint, Paint backgroundPaint) {
        mCurrentStrategy.onDraw(context, canvas, textPaint, backgroundPaint);
    }

    @Override
    public String getRenderText() {
        return mCurrentStrategy.getRenderText();
    }

    @Override
    public RectF getMeasureWH(Paint textPaint) {
        return mCurrentStrategy.getMeasureWH(textPaint);
    }

    @Override
    public void setRealWH(RectF realRect) {
        mCurrentStrategy.setRealWH(realRect);
    }

    @Override
    public RectF getRealWH() {
        return mCurrentStrategy.getRealWH();
    }

    private IDrawStrategy makeStrategy(String type) {
        String tp = type == null ? "num" : type;
        // A registered strategy wins over a built-in of the same name, and the same instance is
        // returned each time, so its state survives switching away and back.
        IDrawStrategy userStrategy = mUserStrategyMap.get(tp);
        if (userStrategy != null) {
            return userStrategy;
        }
        // Unknown names fall back to the number strategy.
        switch (tp) {
            case "dot":
                return new DotStrategy(mContext);
            case "text":
                return new TextStrategy(mContext);
            case "num":
            default:
                return new NumStrategy(mContext);
        }
    }

    /**
     * Registering does not touch the active strategy; it takes effect only when setCurrentType is
     * called with a type that differs from the current one.
     */
    @Override
    public void addStrategy(String type, IDrawStrategy strategy) {
        mUserStrategyMap.remove(type);
        mUserStrategyMap.put(type, strategy);
    }

    /**
     * If the removed type is the active one, its instance stays in use until the type changes.
     */
    @Override
    public void removeStrategy(String type) {
        mUserStrategyMap.remove(type);
    }
}
