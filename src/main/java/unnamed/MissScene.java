/*
 * Animates the enemy's shot at the player's board. A crosshair walks one cell at a time from where
 * it last stopped to the target, then the cell flashes red or blue. After about 20 ticks, or on
 * any key, it calls forward(7), which applies the shot. setTarget must run first, since it records
 * the target and picks the flash colour.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

// 展示敌人一次射击的界面：准星移动到目标后闪烁命中或未命中
public final class MissScene extends BaseScreen {
    private int targetX, targetY;       // 射击目标位置
    /**
     * setTarget never resets these, so each shot's crosshair starts where the previous one ended.
     */
    private int animX = 5, animY = 5;   // 当前动画中心位置，初始居中
    public Board2 board = null;        // 显示的棋盘
    private boolean hit;                // 是否命中，用于颜色判断

    // 设置目标位置并更新棋盘
    public final void setTarget(int col, int row) {
        targetX = col;
        targetY = row;
        board = ctx.playerBoard;                          // 设置为玩家棋盘
        // The colour is decided before forward(7) applies the shot, from the grid as it stands;
        // any nonzero value selects the hit flash.
        hit = (board.grid[col][row] > 0);   // 判断该格是否命中
        tick = 0;                                          // 重置动画计时器
    }

    // 绘制画面，根据动画状态绘制命中/未命中
    public final void paint(Graphics g) {
        if (dirty) {
            // 如果棋盘变脏则重绘背景和网格
            ctx.renderer.drawGrid(board);          // 基础网格
            ctx.renderer.drawShips(board, false);
            ctx.renderer.drawShots(board);       // 覆盖层
            dirty = false;                                        // 重绘完成
        }

        // 绘制瞄准框动画
        if (tick < 10) {
            drawTarget(g);
            // 缓慢移动到目标位置
            if (tick > 2) {
                if (animX != targetX) {
                    if (animX < targetX)
                        animX++;
                    else
                        animX--;
                    // Resetting tick to 1 keeps the scene in the aiming phase while the crosshair
                    // moves: one step every two frames, with both axes stepping in the same frame
                    // on a diagonal.
                    tick = 1;
                    dirty = true;
                }
                if (animY != targetY) {
                    if (animY < targetY)
                        animY++;
                    else
                        animY--;
                    tick = 1;
                    dirty = true;
                }
            }
        } else if (tick < 20) {
            drawHitFlash(g); // 绘制命中或未命中动画
        } else {
            dirty = true; // 准备下次重绘
        }
    }

    // 绘制命中/未命中的动画闪烁效果
    private void drawHitFlash(Graphics g) {
        // Example: tick 12 gives 2, so shade is 32; tick 16 gives 10, folded to 9, so shade is
        // 256, clamped to 255.
        int flash = tick * 2 % 22;
        if (flash > 9) flash = 19 - flash;               // 设定闪烁范围

        // 根据 flash 值限制色彩强度
        int shade = (flash - 1) * 32;
        if (shade < 0) shade = 0;
        if (shade > 255) shade = 255;

        if (hit) {
            // 命中：红色闪烁
            g.setColor(255, shade, 0); // 红色渐变
            if (shade > 0) {
                ctx.renderer.drawBoom(targetX, targetY, tick / 2);
            }
        } else {
            // 未命中：蓝色闪烁
            g.setColor(shade, shade, 255); // 蓝色渐变
            if (shade > 0) {
                ctx.renderer.drawMiss(targetX, targetY, tick / 2);
            }
        }
    }

    // 绘制准星目标框，带动画效果
    private void drawTarget(Graphics g) {
        g.setColor(0x000000); // 准星颜色为黑色

        // 白色闪烁提示（节奏快）
        int invert = tick * 3 % 10;
        if (invert > 4) {
            g.setColor(0xffffff); // 白色闪烁
        }

        // 画准星
        ctx.renderer.drawAim(animX, animY, tick / 3);
    }

    // 用户按下任意键，直接跳过
    public final void keyPressed(int code) {
        // 任何按键都跳出当前界面
        ctx.gameView.forward(7);
    }

    // 每帧更新，控制动画时长，结束后跳转界面
    public final void update() {
        tick++;
        if (tick > 20) {
            ctx.gameView.forward(7); // 动画完成后跳转
        }
    }
}
