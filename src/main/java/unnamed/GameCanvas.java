/*
 * Runs a MIDP canvas that repaints itself from its own thread, draws the current screen into an
 * off-screen image, copies that image to the display, and turns key presses into direction and
 * fire events for the screen. start must be called once: it fills in the shared context and then
 * starts the loop. Subclasses pick the first screen in onInit and switch screens later by
 * assigning the screen field. Each painted frame draws the screen and then advances its logic, so
 * screen timing follows the repaint rate.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

// 游戏画布主类，负责初始化、绘图、按键等
public class GameCanvas extends Canvas implements Runnable {
    public int width, height;       // 屏幕尺寸
    private Image buffer;           // 双缓冲图像，减少闪烁

    // 当前界面，例如主菜单、游戏中、结束等
    public BaseScreen screen = null;
    public MIDlet midlet;

    /**
     * Shared singleton; paint hands it the current Graphics so screens and renderers can draw
     * through it.
     */
    public GameContext ctx = GameContext.getInstance();
    // 初始化画布，设置 MIDlet
    public final void start(MIDlet app) {
        midlet = app;                           // 绑定应用实例
        ctx.display = Display.getDisplay(midlet); // 获取显示接口
        width = getWidth();                     // 获取画布宽
        height = getHeight();                   // 获取画布高
        // The size and color flag reach the shared context before onInit, so screens built there
        // can already read them.
        ctx.width = width;                      // 同步宽到共享数据
        ctx.height = height;                    // 同步高到共享数据
        ctx.colorDisplay = ctx.display.isColor(); // 根据屏幕是否支持彩色设置
        // The buffer is created before the thread starts, so every frame from the first one is
        // drawn off-screen.
        buffer = Image.createImage(width, height);  // 创建双缓冲图像
        onInit();                               // 调用子类初始化
        new Thread(this).start();               // 启动线程循环刷新
    }

    // 初始化函数，子类可重写
    public void onInit() {
    }

    // 线程循环，定期重绘画面
    public final void run() {
        while (true) {
            repaint();      // 触发重绘
            try {
                // The loop never exits; the 50 ms sleep allows at most about 20 paint-and-update
                // cycles per second.
                Thread.sleep(50);   // 每 50ms 重绘一次
            } catch (InterruptedException ignored) {
            }
        }
    }

    // 绘制函数，负责渲染界面
    public final void paint(Graphics g) {
        Graphics bg = g;
        if (buffer != null) {
            bg = buffer.getGraphics();      // 如果有缓冲图像，就用缓冲
        }
        if (screen != null) {
            // ctx.graphics holds a value only during this call, so any code that draws through it
            // must run inside a screen's paint.
            ctx.graphics = bg;              // 绑定图形上下文
            screen.paint(bg);               // 绘制当前界面
            ctx.graphics = null;            // 清空上下文
            // Logic advances after drawing, so a screen that switches scenes in update is first
            // drawn on the next frame.
            screen.update();                // 更新逻辑
        } else {
            // 当没有界面时，显示默认画面
            g.setColor(0xFF0000);           // 设置红色背景
            g.fillRect(0, 0, width, height);
            g.setColor(0x000000);           // 设置黑色文字
            g.drawString("Gfx Manager", width / 2, height / 2, Graphics.TOP | Graphics.HCENTER);
        }
        if (buffer != null) {
            g.drawImage(buffer, 0, 0, Graphics.LEFT | Graphics.TOP);  // 绘制缓冲内容到屏幕
        }
    }

    // 将按键事件转发给当前界面
    private void sendKey(int keyCode) {
        if (screen != null) {
            screen.keyPressed(keyCode); // 调用当前界面的按键处理
        }
    }

    // 键盘事件处理，支持方向键和数字键
    public final void keyPressed(int keyCode) {
        // A key the device maps to a game action is forwarded as the Canvas action constant, not
        // as its raw key code, so screens compare against UP, DOWN, LEFT, RIGHT and FIRE.
        int action = getGameAction(keyCode); // 获取标准的游戏按键
        switch (action) {
            case UP:
                sendKey(UP);        // 上键
                break;
            case DOWN:
                sendKey(DOWN);      // 下键
                break;
            case RIGHT:
                sendKey(RIGHT);     // 右键
                break;
            case LEFT:
                sendKey(LEFT);      // 左键
                break;
            case FIRE:
                sendKey(FIRE);      // 中键
                break;
            default:
                // Only keys with no game action on this device reach here; the corner number keys
                // send two events, vertical first, then horizontal, and unlisted keys are dropped.
                switch (keyCode) {
                    case KEY_NUM1:  // 数字 1：左上
                        sendKey(UP);
                        sendKey(LEFT);
                        break;
                    case KEY_NUM2:  // 数字 2：上
                        sendKey(UP);
                        break;
                    case KEY_NUM3:  // 数字 3：右上
                        sendKey(UP);
                        sendKey(RIGHT);
                        break;
                    case KEY_NUM4:  // 数字 4：左
                        sendKey(LEFT);
                        break;
                    case KEY_NUM5:  // 数字 5：确认
                        sendKey(FIRE);
                        break;
                    case KEY_NUM6:  // 数字 6：右
                        sendKey(RIGHT);
                        break;
                    case KEY_NUM7:  // 数字 7：左下
                        sendKey(DOWN);
                        sendKey(LEFT);
                        break;
                    case KEY_NUM8:  // 数字 8：下
                        sendKey(DOWN);
                        break;
                    case KEY_NUM9:  // 数字 9：右下
                        sendKey(DOWN);
                        sendKey(RIGHT);
                        break;
                    case KEY_STAR:  // 星号 *
                        // The star key is passed through as its raw key code, the only forwarded
                        // value that is not a game action.
                        sendKey(KEY_STAR);
                        break;
                }
                break;
        }
    }
}
