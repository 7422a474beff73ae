/*
 * Builds one shared DefaultConfig when the class loads: a list holding a single AndroidLogger is
 * put into a new ListHolder, and that holder is passed to ConfigBase.
 */
package app.logging;

import java.util.List;

import collections.Lists;

import config.ConfigBase;

public final class DefaultConfig extends ConfigBase {

    public static final DefaultConfig DEFAULT;
    static {
        final List list = Lists.listOf(
				new AndroidLogger());
        ListHolder holder = new ListHolder();
        holder.items = list;
        DEFAULT = new DefaultConfig(holder);
    }

    public DefaultConfig(Object m) {
      super(m);
    }
}
