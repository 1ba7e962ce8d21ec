package com.airbnb.lottie.model.layer;

import androidx.collection.LongSparseArray;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the lottie fork's composition layer (not in Lottie 3.4.0): a CompositionLayer whose image
 * layers are TrailImageLayers and whose precomps are TrailCompositionLayers, so their draw rects can be
 * hit-tested. It builds its children as CompositionLayer does and keeps them in its own "layers" field
 * (the touch helper reads that field of the layer's own class), the same list the parent draws.
 */
public class TrailCompositionLayer extends CompositionLayer {
    private final List<BaseLayer> layers;

    @SuppressWarnings("unchecked")
    public TrailCompositionLayer(LottieDrawable lottieDrawable, Layer layerModel, List<Layer> layerModels,
                                 LottieComposition composition) {
        super(lottieDrawable, layerModel, Collections.<Layer>emptyList(), composition);
        try {
            Field field = CompositionLayer.class.getDeclaredField("layers");
            field.setAccessible(true);
            layers = (List<BaseLayer>) field.get(this);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        LongSparseArray<BaseLayer> layerMap = new LongSparseArray<>(composition.getLayers().size());
        BaseLayer mattedLayer = null;
        for (int i = layerModels.size() - 1; i >= 0; i--) {
            Layer lm = layerModels.get(i);
            BaseLayer layer = forTrailModel(lm, lottieDrawable, composition);
            if (layer == null) {
                continue;
            }
            layerMap.put(layer.getLayerModel().getId(), layer);
            if (mattedLayer != null) {
                mattedLayer.setMatteLayer(layer);
                mattedLayer = null;
            } else {
                layers.add(0, layer);
                if (lm.getMatteType() == Layer.MatteType.ADD || lm.getMatteType() == Layer.MatteType.INVERT) {
                    mattedLayer = layer;
                }
            }
        }
        for (int i = 0; i < layerMap.size(); i++) {
            BaseLayer layerView = layerMap.get(layerMap.keyAt(i));
            if (layerView == null) {
                continue;
            }
            BaseLayer parentLayer = layerMap.get(layerView.getLayerModel().getParentId());
            if (parentLayer != null) {
                layerView.setParentLayer(parentLayer);
            }
        }
    }

    private static BaseLayer forTrailModel(Layer layerModel, LottieDrawable drawable, LottieComposition composition) {
        switch (layerModel.getLayerType()) {
            case IMAGE:
                return new TrailImageLayer(drawable, layerModel);
            case PRE_COMP:
                return new TrailCompositionLayer(drawable, layerModel,
                        composition.getPrecomps(layerModel.getRefId()), composition);
            default:
                return forModel(layerModel, drawable, composition);
        }
    }
}
