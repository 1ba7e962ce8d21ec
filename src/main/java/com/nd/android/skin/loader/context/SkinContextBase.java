/*
 * Resolves resources for one layer of a skin chain. A request by name, or by the host app's id, is
 * mapped to an id in this layer's own Resources and package. The value is served from there when
 * found; otherwise the request goes to super, which forwards it to the next attached SkinContext.
 * Ids are mapped through the resource's type and entry name, so a skin package needs entries with
 * matching names, not matching numeric ids. Each getter follows the same steps: convert, check for
 * 0, read, and fall back on 0 or on any exception.
 */
package com.nd.android.skin.loader.context;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;

import com.nd.android.skin.log.Logger;

/**
 * 在SkinContextForContext和SkinContextForResources中均需要实现的基础功能
 */
class SkinContextBase extends SkinContextWrapper {
    /**
     * Treats this layer as the host app itself when the base context's package equals the package
     * this layer reports; either one being null also counts as original. Example: base "app.pkg"
     * with a layer reporting "skin.pkg" is not original.
     */
    @Override
    public final boolean isOriginal() {
        String packageName1 = getBaseContext().getPackageName();
        String packageName2 = getPackageName();
        return (packageName1 == null || packageName2 == null || packageName1.equals(packageName2));
    }

    /**
     * Maps an id from the host app into this layer. It returns the id unchanged when the layer is
     * original, and 0 when the entry cannot be found or any lookup fails.
     */
    @Override
    public final int convertResourceId(int id) {
        if (isOriginal())
            return id;

        try {
            // The id is named through the base context's resources because it belongs to the host
            // app's table, not to this layer's; e.g. an app id named color/primary becomes the
            // call convertResourceId("color", "primary").
            String type = getBaseContext().getResources().getResourceTypeName(id);
            String name = getBaseContext().getResources().getResourceEntryName(id);
            return convertResourceId(type, name);
        } catch (Resources.NotFoundException e) {
            Logger.w(getClass(), "the resource " + id + " is not exists in this skin package");
        } catch (Exception e) {
            Logger.e(getClass(), e.getMessage());
        }

        return 0;
    }

    /**
     * Looks up type and name only in this layer's Resources under getPackageName(), so entries of
     * other packages are not matched; an empty type or name yields 0 without any lookup.
     */
    @Override
    public final int convertResourceId(String type, String name) {
        if (TextUtils.isEmpty(type) || TextUtils.isEmpty(name))
            return 0;

        try {
            // 只在getPackageName()对应的包中查找
            int id = getResources().getIdentifier(name, type, getPackageName());
            if (id == 0) {
                Logger.w(getClass(), "the resource " + name + " is not exists in this skin package");
            }
            return id;
        } catch (Exception e) {
            Logger.e(getClass(), e.getMessage());
        }

        return 0;
    }

    /**
     * The name-based and id-based getters below share one shape: a nonzero converted id is read
     * from this layer, while a 0 id or a thrown exception drops through to super, which asks the
     * next layer or returns null when none is attached.
     */
    @Override
    public Drawable getDrawable(String name) {
        try {
            int id = convertResourceId("drawable", name);
            if (id != 0) {
                // Below API 22 only the one-argument getDrawable is used; from 22 on the overload
                // is called with a null theme, so neither branch applies a theme to the drawable.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
                    return getResources().getDrawable(id);
                } else {
                    return getResources().getDrawable(id, null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(getClass(), e.getMessage());
        }

        return super.getDrawable(name);
    }

    @Override
    public Drawable getDrawable(int id) {
        try {
            // For an original layer convertResourceId returns the id itself, so the drawable is
            // read straight from this layer's resources.
            int convId = convertResourceId(id);
            if (convId != 0) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
                    return getResources().getDrawable(convId);
                } else {
                    return getResources().getDrawable(convId, null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(getClass(), e.getMessage());
        }

        return super.getDrawable(id);

    }

    @Override
    public int getColor(String name) {
        try {
            int convId = convertResourceId("color", name);
            if (convId != 0) {
                // The single-argument getColor is used on every API level, so colors are read
                // without a theme.
                return getResources().getColor(convId);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(getClass(), e.getMessage());
        }

        return super.getColor(name);
    }

    @Override
    public int getColor(int id) {
        try {
            int convId = convertResourceId(id);
            if (convId != 0) {
                return getResources().getColor(convId);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(getClass(), e.getMessage());
        }

        return super.getColor(id);
    }

    /**
     * Color state lists are looked up under the same "color" type as plain colors.
     */
    @Override
    public ColorStateList getColorStateList(String name) {
        try {
            int convId = convertResourceId("color", name);
            if (convId != 0) {
                return getResources().getColorStateList(convId);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(getClass(), e.getMessage());
        }

        return super.getColorStateList(name);

    }

    @Override
    public ColorStateList getColorStateList(int id) {
        try {
            int convId = convertResourceId(id);
            if (convId != 0) {
                return getResources().getColorStateList(convId);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(getClass(), e.getMessage());
        }

        return super.getColorStateList(id);
    }


    /**
     * Typed arrays, int arrays, string arrays and text arrays are all searched under the "array"
     * type, so one name can feed any of these four readers.
     */
    @Override
    public TypedArray obtainTypedArray(String name) {
        try {
            int convId = convertResourceId("array", name);
            if (convId != 0) {
                return getResources().obtainTypedArray(convId);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(getClass(), e.getMessage());
        }

        return super.obtainTypedArray(name);
    }

    @Override
    public TypedArray obtainTypedArray(int id) {
        try {
            int convId = convertResourceId(id);
            if (convId != 0) {
                return getResources().obtainTypedArray(convId);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(getClass(), e.getMessage());
        }

        return super.obtainTypedArray(id);
    }

    @Override
    public int[] getIntArray(String name) {
        try {
            int convId = convertResourceId("array", name);
            if (convId != 0) {
                return getResources().getIntArray(convId);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(getClass(), e.getMessage());
        }

        return super.getIntArray(name);
    }

    @Override
    public int[] getIntArray(int id) {
        try {
            int convId = convertResourceId(id);
            if (convId != 0) {
                return getResources().getIntArray(convId);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(getClass(), e.getMessage());
        }

        return super.getIntArray(id);
    }

    @Override
    public String[] getStringArray(String name) {
        try {
            int convId = convertResourceId("array", name);
            if (convId != 0) {
                return getResources().getStringArray(convId);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(getClass(), e.getMessage());
        }

        return super.getStringArray(name);
    }

    @Override
    public String[] getStringArray(int id) {
        try {
            int convId = convertResourceId(id);
            if (convId != 0) {
                return getResources().getStringArray(convId);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(getClass(), e.getMessage());
        }

        return super.getStringArray(id);
    }

    @Override
    public CharSequence[] getTextArray(String name) {
        try {
            int convId = convertResourceId("array", name);
            if (convId != 0) {
                return getResources().getTextArray(convId);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(getClass(), e.getMessage());
        }

        return super.getTextArray(name);
    }

    @Override
    public CharSequence[] getTextArray(int id) {
        try {
            int convId = convertResourceId(id);
            if (convId != 0) {
                return getResources().getTextArray(convId);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(getClass(), e.getMessage());
        }

        return super.getTextArray(id);
    }

    /**
     * No try block is needed here because both convertResourceId overloads catch their own
     * exceptions and report failure as 0.
     */
    @Override
    public int getAttrIdentifier(String name) {
        int convId = convertResourceId("attr", name);
        if (convId != 0) {
            return convId;
        }
        return super.getAttrIdentifier(name);
    }

    /**
     * Returns the converted attribute id itself rather than a value, so callers get an id valid in
     * this layer's resources, and 0 once no layer resolves it.
     */
    @Override
    public int getAttrIdentifier(int id) {
        int convId = convertResourceId(id);
        if (convId != 0) {
            return convId;
        }

        return super.getAttrIdentifier(id);
    }

    @Override
    public int getStyleIdentifier(String name) {
        int convId = convertResourceId("style", name);
        if (convId != 0) {
            return convId;
        }
        return super.getStyleIdentifier(name);
    }

    /**
     * Styles use the same mapping: the host id is renamed and found again in this layer, falling
     * back to the next layer when it is missing.
     */
    @Override
    public int getStyleIdentifier(int id) {
        int convId = convertResourceId(id);
        if (convId != 0) {
            return convId;
        }

        return super.getStyleIdentifier(id);
    }

    // 获得尺寸
    @Override
    public float getDimension(String name) {
        try {
            int convId = convertResourceId("dimen", name);
            if (convId != 0) {
                return getResources().getDimension(convId);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(getClass(), e.getMessage());
        }

        return super.getDimension(name);
    }

    /**
     * getDimension returns the scaled float, while getDimensionPixelSize below converts the value
     * to whole pixels.
     */
    @Override
    public float getDimension(int id) {
        try {
            int convId = convertResourceId(id);
            if (convId != 0) {
                return getResources().getDimension(convId);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(getClass(), e.getMessage());
        }

        return super.getDimension(id);

    }

    @Override
    public int getDimensionPixelSize(String name) {
        try {
            int convId = convertResourceId("dimen", name);
            if (convId != 0) {
                return getResources().getDimensionPixelSize(convId);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(getClass(), e.getMessage());
        }

        return super.getDimensionPixelSize(name);
    }

    @Override
    public int getDimensionPixelSize(int id) {
        try {
            int convId = convertResourceId(id);
            if (convId != 0) {
                return getResources().getDimensionPixelSize(convId);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(getClass(), e.getMessage());
        }

        // When this layer lacks the entry the fallback continues down the chain, so the first
        // layer holding a matching name wins.
        return super.getDimensionPixelSize(id);
    }

}
