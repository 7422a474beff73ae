/*
 * Layout parameters for a CoordinatorLayout child: margins plus gravity, an anchor id, inset-edge
 * and dodge settings, a keyline and an optional Behavior. The XML constructor reads these from the
 * Styleable.layoutParams attributes. When a behavior class name is present, it expands the name to
 * a full class name, loads the constructor matching CoordinatorLayout.CONSTRUCTOR_PARAMS, caches
 * it per thread and creates the Behavior with the context and attributes. Only that constructor
 * sets behavior, and it calls onAttached on the result before returning.
 */
package coordinator.layout.behavior;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

import res.Styleable;

import strings.SeverityMapper;

public final class CoordinatorLayoutParams extends ViewGroup.MarginLayoutParams {
    public Behavior behavior;
    public boolean didAcceptInteraction;
    public boolean didBlockInteraction;
    public View dodgeView;
    public View anchorView;
    public int gravity = 0;
    public int anchorGravity;
    public int dodgeGravity;
    public int insetEdge = 0;
    /**
     * -1 is kept when the attribute is absent.
     */
    public int keyline = -1;
    public int anchorId = -1;
    public int insetEdgeMode = 0;
    public int dodgeInsetEdges = 0;
    public boolean behaviorResolved = false;
    public final Rect insetRect = new Rect();

    /**
     * -2 in both dimensions is ViewGroup.LayoutParams.WRAP_CONTENT.
     */
    public CoordinatorLayoutParams() {
        super(-2, -2);
    }

    /**
     * Type 0 returns didBlockInteraction, type 1 returns didAcceptInteraction, and any other type
     * returns false; for example, type 1 with didAcceptInteraction true gives true.
     */
    public final boolean isBlockingInteraction(int type) {
        if (type != 0) {
            if (type != 1) {
                return false;
            }
            return this.didAcceptInteraction;
        }
        return this.didBlockInteraction;
    }

    public CoordinatorLayoutParams(CoordinatorLayoutParams coordinatorLayoutParams) {
        super(coordinatorLayoutParams);
    }

    public CoordinatorLayoutParams(ViewGroup.MarginLayoutParams marginLayoutParams) {
        super(marginLayoutParams);
    }

    public CoordinatorLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
    }

    public CoordinatorLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // The indices 0 to 6 read below are positions in Styleable.layoutParams.
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, Styleable.layoutParams);
        this.gravity = typedArray.getInteger(0, 0);
        this.anchorId = typedArray.getResourceId(1, -1);
        this.insetEdge = typedArray.getInteger(2, 0);
        this.keyline = typedArray.getInteger(6, -1);
        this.insetEdgeMode = typedArray.getInt(5, 0);
        this.dodgeInsetEdges = typedArray.getInt(4, 0);
        // This is true whenever the attribute is present, even if its value is empty, in which
        // case behavior is set to null.
        this.behaviorResolved = typedArray.hasValue(3);
        if (this.behaviorResolved) {
            String className = typedArray.getString(3);
            Behavior resolvedBehavior;
            if (TextUtils.isEmpty(className)) {
                resolvedBehavior = null;
            } else {
                // Relative names resolve against the app package or the widget package
                if (className.startsWith(".")) {
                    // With package name p, ".Foo" becomes "p.Foo"; a name with no dot gets the
                    // widget package prefix only if that prefix is non-empty.
                    className = context.getPackageName() + className;
                } else if (className.indexOf('.') < 0) {
                    String widgetPackage = CoordinatorLayout.WIDGET_PACKAGE_NAME;
                    if (!TextUtils.isEmpty(widgetPackage)) {
                        className = widgetPackage + "." + className;
                    }
                }
                try {
                    // The map is per thread and keyed by full class name, so the reflective lookup
                    // runs once per class per thread.
                    ThreadLocal constructors = CoordinatorLayout.sConstructors;
                    Map map = (Map) constructors.get();
                    if (map == null) {
                        map = new HashMap<>();
                        constructors.set(map);
                    }
                    Constructor constructor = (Constructor) map.get(className);
                    if (constructor == null) {
                        // The class is looked up through the context's class loader.
                        constructor = Class.forName(className, false, context.getClassLoader())
                                .getConstructor(CoordinatorLayout.CONSTRUCTOR_PARAMS);
                        constructor.setAccessible(true);
                        map.put(className, constructor);
                    }
                    resolvedBehavior = (Behavior) constructor.newInstance(context, attributeSet);
                } catch (Exception e) {
                    throw new RuntimeException(SeverityMapper.concat("Could not inflate Behavior subclass ", className), e);
                }
            }
            this.behavior = resolvedBehavior;
        }
        typedArray.recycle();
        Behavior attachedBehavior = this.behavior;
        if (attachedBehavior != null) {
            attachedBehavior.onAttached(this);
        }
    }
}
