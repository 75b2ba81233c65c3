package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// 游戏启动时显示的 Logo 画面
public final class LogoScene extends BaseScreen {
    private Image logo;               // 要显示的 logo 图片
    private int elapsed = 0;          // 计时变量，用于判断何时跳转界面

    public LogoScene() {
        // A missing image leaves logo null, and the screen is then plain white.
        try {
            // 加载 logo 图片
            logo = Image.createImage("/pm.png");
        } catch (IOException error) {
            // 若图片未找到，不抛出异常，避免程序中断
        }
    }

    // 每帧绘制一次场景内容
    public final void paint(Graphics g) {
        // The logo is drawn once while dirty is set. Afterwards it stays on the persistent back
        // buffer.
        if (dirty) {
            g.setColor(0x00FFFFFF);             // 设置背景颜色（白色）
            g.fillRect(0, 0, width, height);    // 填充整个屏幕
            drawLogo(g);                        // 绘制 logo 图像
            dirty = false;                      // 重置脏标志
        }
    }

    // 绘制 logo 图像（居中显示）
    private void drawLogo(Graphics g) {
        if (logo != null) {
            int cx = (width - logo.getWidth()) / 2;     // 水平居中
            int cy = (height - logo.getHeight()) / 2;   // 垂直居中
            g.drawImage(logo, cx, cy, Graphics.LEFT | Graphics.TOP);
        }
    }

    // 每帧更新逻辑
    public final void update() {
        elapsed++; // 累计时间

        // At 50 ms per frame this is about 3 s. Using == switches to loading exactly once.
        if (elapsed == 60) {
            // 60 帧后跳转到加载界面
            ctx.gameView.forward(9);
        }
    }
}
