/*
 * Shows a centred splash picture and a progress bar while the shared image loader gets one frame
 * index per paint. When the frame count reaches the loader's total, it loads the saved stats, sets
 * the shared air-strike flag from them and moves to the main menu.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// 显示“正在加载游戏”界面，完成后跳转主菜单
public final class LoadingScene extends BaseScreen {
    private int elapsed = 0;      // 自显示以来经过的时间
    private int progress = 0;     // 当前进度百分比
    private Image splash;         // 显示的大图

    public LoadingScene() {
        // 根据屏幕大小选择对应的图片后缀
        String iconSize = "0";    // 默认小图
        // Later tests override earlier ones, so a 128x128 screen picks suffix 2 and a 100x100
        // screen picks 1.
        if (width >= 80 && height >= 80) iconSize = "1";   // 中图
        if (width >= 127 && height >= 128) iconSize = "2"; // 大图

        try {
            splash = Image.createImage("/splash" + iconSize + ".png"); // 加载图片
            ctx.backgroundImage = splash; // 也存入上下文，供其他界面使用
        } catch (IOException e) {
            // 图片加载失败时静默处理，不中断程序
        }
    }

    // 每帧绘制画面，绘制图像和加载进度
    public final void paint(Graphics g) {
        paintAll(g);          // 绘制背景
        drawSplash(g);        // 绘制中央图
        drawProgress(g);      // 绘制底部进度条
        ctx.images.loadFrame(elapsed); // 传入当前帧数
    }

    // 绘制中央图像（居中）
    private void drawSplash(Graphics g) {
        if (splash != null) {
            int x = (width - splash.getWidth()) / 2;
            int y = (height - splash.getHeight()) / 2;
            g.drawImage(splash, x, y, Graphics.LEFT | Graphics.TOP);
        }
    }

    // 绘制底部进度条（包括边框和填充）
    private void drawProgress(Graphics g) {
        int barW = width - 10;        // 左右留边
        int barH = 7;
        int barY = height - 14;

        g.setColor(0x00FFFFFF);       // 白色背景
        g.fillRect(5, barY, barW, barH);

        g.setColor(0x00000000);       // 黑框
        g.drawRect(5, barY, barW, barH);

        // Example: on a 128-wide screen barW is 118, so at 50 percent the fill is 59 pixels.
        int fill = barW * progress / 100; // 按照百分比填充进度
        g.fillRect(5, barY, fill, barH);
    }

    // 每帧执行更新逻辑，判断是否完成加载
    public final void update() {
        int need = ctx.images.totalFrames(); // 总共需要多少帧
        ++elapsed;

        // The equality test makes the switch happen once, on the frame where elapsed first equals
        // the total.
        if (elapsed == need) {
            // 当播放帧数达到总需时，进入下一界面
            ctx.stats.loadGame();                         // 加载游戏数据
            ctx.airStrikeOn = ctx.stats.mode > 0; // 按存档设置空袭
            ctx.gameView.forward(10); // 跳转主菜单
        }

        progress = elapsed * 100 / need; // 更新加载百分比
    }
}
