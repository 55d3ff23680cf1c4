// Stand-in for the game's client world (class_638): the entities the host puts in it, solid blocks and a tick count.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

public class class_638 {
    private final List<class_1297> entities = new ArrayList<>();
    private final Set<List<Integer>> solidBlocks = new HashSet<>();
    private long time;

    /** The live entity list: the host adds and removes entities here. */
    public List<class_1297> entities() {
        return entities;
    }

    public void setSolid(int x, int y, int z) {
        solidBlocks.add(List.of(x, y, z));
    }

    public void tick() {
        time++;
    }

    public long method_75260() {
        return time;
    }

    public List<class_1297> method_8333(class_1297 except, class_238 box, Predicate<? super class_1297> predicate) {
        List<class_1297> found = new ArrayList<>();
        for (class_1297 entity : entities) {
            if (entity != except && entity.method_5829().intersects(box) && predicate.test(entity)) {
                found.add(entity);
            }
        }
        return found;
    }

    /** Walks the block cells that the segment passes through, in order, and stops at the first solid one. */
    public class_239 method_17742(class_3959 context) {
        // Unlike the game, which tests each block's collision shape and returns a block hit with
        // its position and side, this stub counts a whole cell as hit only when setSolid marked
        // it, and the result carries only its type.
        class_243 start = context.start();
        class_243 delta = context.end().method_1020(start);
        double[] from = {start.field_1352, start.field_1351, start.field_1350};
        double[] direction = {delta.field_1352, delta.field_1351, delta.field_1350};
        int[] cell = new int[3];
        int[] step = new int[3];
        double[] nextCrossing = new double[3];
        double[] crossingStep = new double[3];
        for (int axis = 0; axis < 3; axis++) {
            cell[axis] = (int) Math.floor(from[axis]);
            step[axis] = (int) Math.signum(direction[axis]);
            crossingStep[axis] = direction[axis] == 0 ? Double.POSITIVE_INFINITY : Math.abs(1.0 / direction[axis]);
            double toBoundary = direction[axis] > 0 ? cell[axis] + 1 - from[axis] : from[axis] - cell[axis];
            nextCrossing[axis] = direction[axis] == 0 ? Double.POSITIVE_INFINITY : toBoundary * crossingStep[axis];
        }
        while (true) {
            if (solidBlocks.contains(List.of(cell[0], cell[1], cell[2]))) {
                return new class_239(class_239.class_240.field_1332);
            }
            int axis = nextCrossing[0] <= nextCrossing[1] && nextCrossing[0] <= nextCrossing[2] ? 0 : nextCrossing[1] <= nextCrossing[2] ? 1 : 2;
            if (nextCrossing[axis] > 1.0) {
                return new class_239(class_239.class_240.field_1333);
            }
            cell[axis] += step[axis];
            nextCrossing[axis] += crossingStep[axis];
        }
    }
}
