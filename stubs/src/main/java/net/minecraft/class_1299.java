// Stand-in for the game's entity type (class_1299): its id and box size.
package net.minecraft;

/**
 * Only nine mob types exist in this stub, each with just an id and box size, unlike the game,
 * which defines every entity type with many more properties.
 */
public final class class_1299<T extends class_1297> {
    public static final class_1299<class_1588> field_6051 = register("zombie", 0.6, 1.95);
    public static final class_1299<class_1588> field_6071 = register("husk", 0.6, 1.95);
    public static final class_1299<class_1588> field_6137 = register("skeleton", 0.6, 1.99);
    public static final class_1299<class_1588> field_6098 = register("stray", 0.6, 1.99);
    public static final class_1299<class_1588> field_6076 = register("wither_skeleton", 0.7, 2.4);
    public static final class_1299<class_1588> field_49148 = register("bogged", 0.6, 1.99);
    public static final class_1299<class_1588> field_6079 = register("spider", 1.4, 0.9);
    public static final class_1299<class_1588> field_6084 = register("cave_spider", 0.7, 0.5);
    public static final class_1299<class_1548> field_6046 = register("creeper", 0.6, 1.7);

    private final class_2960 id;
    final double width;
    final double height;

    class_1299(class_2960 id, double width, double height) {
        this.id = id;
        this.width = width;
        this.height = height;
    }

    private static <T extends class_1297> class_1299<T> register(String path, double width, double height) {
        class_2960 id = class_2960.method_60655("minecraft", path);
        return class_7923.field_41177.register(id, new class_1299<>(id, width, height));
    }

    public String method_5882() {
        return "entity." + id.namespace() + "." + id.method_12832();
    }

    @Override
    public String toString() {
        return id.toString();
    }
}
