/*
 * Plays a short flashing animation on the enemy board over the player's chosen cell, and over its
 * four diagonal neighbours for an air strike, then asks the game flow to resolve the shot.
 * setCursor must run before the scene is shown; update raises tick by 2 each frame and calls
 * forward(6) once tick passes 25.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

// 高亮显示开火目标框，视觉反馈界面
public final class HighlightScene extends BaseScreen {
    private Board2 board = null;         // 高亮用的目标棋盘
    private int cursorX, cursorY;       // 高亮中心点
    private boolean hit;                // 是否命中
    public boolean airStrike = false;    // 是否空袭：连同四个对角格一起显示

    // 设置高亮位置，并更新网格
    public final void setCursor(int col, int row) {
        cursorX = col;
        cursorY = row;
        board = ctx.enemyBoard;         // 从上下文拿敌方棋盘
        board.refreshGrid();            // 确保高亮前棋盘已更新
        tick = 0;                       // 动画计时器复位
    }

    // 绘制高亮，展示命中或未命中
    public final void paint(Graphics g) {
        if (dirty) {
            // 如果需要重绘背景或棋盘
            ctx.renderer.drawGrid(board);         // 绘制网格
            ctx.renderer.drawShips(board, true);
            ctx.renderer.drawShots(board);
            dirty = false;
        }
        // 主高亮格子
        drawCell(cursorX, cursorY);

        // 如为空袭，则在四个对角格上也绘制
        if (airStrike) {
            drawCell(cursorX - 1, cursorY - 1);
            drawCell(cursorX + 1, cursorY - 1);
            drawCell(cursorX - 1, cursorY + 1);
            drawCell(cursorX + 1, cursorY + 1);
        }
    }

    // 渲染一个闪烁单元，命中为红，未命中为蓝
    private void drawCell(int col, int row) {
        if (col < 0 || col > 9 || row < 0 || row > 9) return; // 对角格在棋盘外
        int cell = board.grid[col][row];
        // The cell is read before the shot is applied, so 1 (an untouched ship) or 3 (a ship
        // already hit) counts as a hit, and any other value as a miss.
        hit = (cell == 1 || cell == 3);     // 判断是否命中

        int pulse = tick % 22;              // 动画节奏
        if (pulse > 9) {
            pulse = 19 - pulse;             // 由明变暗再变明
        }
        // Example: tick 12 gives pulse 12, folded to 7, so intensity is 192; tick 20 folds to -1
        // and clamps to 0, so nothing is drawn on that frame.
        int intensity = (pulse - 1) * 32;   // 设置颜色强度
        if (intensity < 0) intensity = 0;
        if (intensity > 255) intensity = 255;

        if (hit) {
            // 命中：展示红色高亮
            ctx.graphics.setColor(255, intensity, 0); // 明红色
            if (intensity > 0) {
                ctx.renderer.drawBoom(col, row, tick / 4); // 闪烁动画
            }
        } else {
            // 未命中：展示蓝色提示
            ctx.graphics.setColor(intensity, intensity, 255); // 明蓝色
            if (intensity > 0) {
                ctx.renderer.drawMiss(col, row, tick / 4); // 闪烁动画
            }
        }
    }

    // 每帧更新，控制动画播放时间
    public final void update() {
        tick += 2;                  // 动画进度推进
        if (tick > 25) {
            ctx.gameView.forward(6); // 动画完毕后玩家开火
        }
    }
}
