package unnamed;

// 表示游戏中的单个棋盘（玩家或敌人）
public final class Board2 {
    /**
     * The board only reads the shared rng from this context, when placing ships.
     */
    private GameContext ctx = GameContext.getInstance(); // 共享上下文

    public Ship[] ships  = new Ship[10];       // 所有船只对象（10艘）
    public int[][] shots = new int[10][10];    // 射击记录（0 = 未射击，1 = 已射击）
    public int[][] grid  = new int[10][10];    // 逻辑网格状态（用于判断命中/未击中/已击沉，并提供渲染提示）

    public boolean enemy = false;

    // Constructor: Initialize ships with decreasing size / 构造函数，初始化不同尺寸的船
    public Board2() {
        // The fleet is one 4-cell ship, two 3-cell ships, three 2-cell ships and four 1-cell
        // ships, 20 ship cells in all. ships[0] is the 4-cell ship.
        for(int i=0; i<10; i++) {
            int size = 4;               // 默认船长为 4
            if(i > 0) size = 3;         // 第 1 艘船之后为 3 格
            if(i > 2) size = 2;         // 第 3 艘之后为 2 格
            if(i > 5) size = 1;         // 第 6 艘之后为 1 格
            ships[i] = new Ship(size);  // 创建船对象
        }
    }

    // Reset board (clear shots and place ships again) / 重置棋盘（清除射击记录并重新放置船只）
    public final void reset() {
        // Clear shot history / 清空射击记录
        for(int i=0; i<10; i++)
            for(int j=0; j<10; j++)
                shots[i][j] = 0;

        placeShips();   // 重新放置船只
    }

    // Check if a ship can be placed at given location / 检查指定位置是否可以放置船
    private boolean canPlace(Ship s) {
        // Walks the ship's cells along its orientation and rejects it if any cell is already
        // marked in grid. Bounds are not checked here; they come from the start range chosen in
        // placeShips.
        int x = s.x;
        int y = s.y;

        for(int i=0; i < s.size; i++) {
            if(grid[x][y] > 0) {
                return false; // 已被占用
            }
            // 根据方向移动坐标 / Move coordinate based on orientation
            if(s.horizontal) {
                y = y + 1;
            } else {
                x = x + 1;
            }
        }

        return true; // 未被占用，可放置
    }

    // Clear board grid / 清空逻辑网格，用于后续放置
    private void clearGrid() {
        for(int i=0; i<10; i++)
            for(int j=0; j<10; j++)
                grid[i][j] = 0;
    }

    // Mark a coordinate as occupied if inside bounds / 安全标记网格位置
    private void markCell(int x, int y) {
        if(x >= 0 && x <= 9 && y >= 0 && y <= 9)
            grid[x][y] = 1;
    }

    // Mark surrounding and occupied cells of a ship / 标记船及其四周（防止船挨着）
    private void markShipArea(Ship sh) {
        // Marks each ship cell plus its 8 neighbours, so a later ship fails canPlace if it would
        // touch this one, even diagonally.
        int x = sh.x;
        int y = sh.y;

        for(int i=0; i < sh.size; i++) {
            markCell(x-1, y-1);
            markCell(x+0, y-1);
            markCell(x+1, y-1);
            markCell(x-1, y+0);
            markCell(x+0, y+0);
            markCell(x+1, y+0);
            markCell(x-1, y+1);
            markCell(x+0, y+1);
            markCell(x+1, y+1);
            if(sh.horizontal) {
                y = y + 1;
            } else {
                x = x + 1;
            }
        }
    }

    // Randomly place all ships on the board / 随机放置所有船只
    public final void placeShips() {
        // The grid still holds the last game's display codes, and any nonzero cell would block
        // placement.
        clearGrid(); // 清除当前网格
        for(int i=0; i<10; i++) {
            boolean ok;
            Ship sh;

            do {
                sh = ships[i];
                // scale leaves room for the whole ship. Size 4 gives scale 7, so a start of at
                // most 6 ends at cell 9.
                int scale = 11 - sh.size;               // 防止越界
                sh.x = (ctx.rng.nextByte() % scale);    // 随机 x
                sh.y = (ctx.rng.nextByte() % scale);    // 随机 y
                sh.horizontal = (ctx.rng.nextByte() > 128); // 随机方向
                ok = canPlace(sh);                      // 检查是否可放置
            } while (!ok);

            markShipArea(sh);                        // 放置后标记船与周围
        }
        // This replaces the placement mask, margins included, with display codes built from shots
        // and ship cells.
        refreshGrid(); // 刷新最终状态
    }

    // Check if the first ship is sunk / 检查第一艘船是否被击沉
    public final boolean firstShipSunk() {
        // hit is the sunk flag set during refreshGrid, so this reflects the last refresh.
        return ships[0].hit;
    }

    // Fire at a specific cell / 在某个位置开火（可选是否连射）
    public final boolean fire(int x, int y, boolean makeSpray) {
        // The result is true if the cell, or with makeSpray any of its four diagonals, holds a
        // ship cell. A repeat shot on a ship cell still returns true.
        boolean success = false;
        // Off-board cells return before anything is written, so a spray at the edge fires fewer
        // cells.
        if (x < 0 || x > 9 || y < 0 || y > 9) return false; // A spray cell off the board / 散射的格子在棋盘外
        shots[x][y] = 1;    // Record the shot / 记录射击
        refreshGrid();      // Update display grid / 更新网格状态
        // After the refresh, a shot cell reads 2 only when no ship covers it. Shot ship cells read
        // 3 or 4.
        if (grid[x][y] != 2) { // Check if it's a hit / 判断是否命中（grid != 2 表示命中）
            success = true;
        }

        // Diagonals fire with makeSpray false, so the spray never spreads further.
        if (makeSpray) {    // 如果开启散射，四个对角格也射
            if (fire(x - 1, y - 1, false)) success = true;
            if (fire(x + 1, y - 1, false)) success = true;
            if (fire(x - 1, y + 1, false)) success = true;
            if (fire(x + 1, y + 1, false)) success = true;
        }

        return success;
    }

    // Check if a ship is completely covered / 判断某艘船是否完全被击沉
    private void updateSunk(Ship sh) {
        // hit ends up true only when every cell of the ship has been shot, so hit means sunk.
        sh.hit = true; // 默认为击沉
        int x = sh.x;
        int y = sh.y;

        for (int i = 0; i < sh.size; i++) {
            if (shots[x][y] == 0)
                sh.hit = false; // 只要有一格没射中，船就没沉

            if (sh.horizontal) {
                y = y + 1;
            } else {
                x = x + 1;
            }
        }
    }

    // Update grid with current shot status / 根据射击结果更新逻辑网格
    public final void refreshGrid() {
        // The codes are: 0 empty, 1 ship cell not shot, 2 shot with no ship, 3 shot cell of a
        // floating ship, 4 cell of a sunk ship.
        clearGrid();

        for (int i = 0; i < 10; i++)
            for (int j = 0; j < 10; j++)
                if (shots[i][j] > 0)
                    grid[i][j] = 2; // 标记 miss / 未命中

        // Misses were written first, so the ship cells below overwrite them.
        for (int i = 0; i < 10; i++) {
            Ship sh = ships[i];
            updateSunk(sh);
            int x = sh.x;
            int y = sh.y;

            for (int j = 0; j < sh.size; j++) {
                grid[x][y] = 1; // 船体
                if (shots[x][y] > 0) {
                    if (sh.hit) {
                        grid[x][y] = 4; // 击沉
                    } else {
                        grid[x][y] = 3; // 打中
                    }
                }

                if (ships[i].horizontal) {
                    y = y + 1;
                } else {
                    x = x + 1;
                }
            }
        }
    }

    // Check if all ships are sunk / 检查是否所有船都沉没（游戏结束）
    public final boolean allShipsSunk() {
        // This uses the sunk flags from the last refreshGrid. fire refreshes, so the result is
        // current right after a shot.
        for (int i = 0; i < 10; i++) {
            if (!ships[i].hit)
                return false;
        }
        return true;
    }
}
