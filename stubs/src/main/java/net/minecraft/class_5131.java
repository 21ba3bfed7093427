// Stand-in for Minecraft's AttributeContainer: a living entity's attribute instances.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_5131 {
    public final Map<class_1320, class_1324> instances = new LinkedHashMap<>();
}
