package unnamed;

// 游戏主流程，负责场景之间的跳转和初始化
public final class GameFlow extends GameCanvas {
    // These objects manage different screens / 这些对象管理不同的界面
    private LoadingScene loadingScene;    // Shows loading bar / 显示加载进度条
    private MainMenu menuScene = null;      // Main menu options / 主菜单选项
    private SplashScreen2 placementScene = null;
    private HelpScreen helpScene = null;
    private GameScreen aimScene = null;        // Player aims to fire / 玩家瞄准开火界面
    private HighlightScene highlightScene = null;   // Result of the player's shot / 玩家开火结果
    private MissScene missScene = null;        // Shows the enemy's shot / 显示敌人的射击
    private VictoryScreen victoryScene = null;        // Shown when the player wins / 玩家胜利时显示
    private SplashScreen sunkScene = null;         // Shown when the player loses / 玩家失败时显示
    private ResultScreen statsScene = null;
    private InfoScreen infoScene = null;
    private LogoScene logoScene = null;
    private GameScreen2 planeScene = null;
    private SettingsMenu settingsScene = null;
    private AiPlayer enemy = new AiPlayer();         // The enemy: picks its shots / 敌人 AI，选择射击位置

    private int enemyShots = 0;
    private boolean logoEnabled = false;

    // Called once when game starts / 游戏启动时调用
    public final void onInit() {
        ctx.gameView = this;
        if (logoEnabled) {
            logoScene = new LogoScene();
            screen = logoScene;
        } else {
            loadingScene = new LoadingScene();
            screen = loadingScene; // Start with loading screen / 初始界面为加载界面
        }
    }

    // Go to main menu / 进入主菜单
    public final void openMenu() {
        forward(1);
    }

    // Exit the game / 退出游戏
    public final void exit() {
        forward(0);
    }

    // Show a new screen / 显示新界面
    private void show(BaseScreen next) {
        // reset() runs before the screen becomes current, so its first paint sees the reset state.
        next.reset();
        screen = next;
    }

    // Move to another game state (main control function) / 控制游戏状态跳转（核心函数）
    public final void forward(int code) {
        // The codes are: 0 exit, 1 menu, 2 help, 3 new game, 4 aim, 5 confirm aim, 6 player shot,
        // 7 enemy shot, 8 stats, 9 loading, 10 menu after loading, 11 info, 12 placement without
        // new boards, 13 shot animation, 14 settings. Each screen is built on first use and
        // reused.
        switch (code) {
            case 0: // Exit game / 退出游戏
                // Stats are saved before the app is ended.
                ctx.stats.saveGame();
                iMidlet.fxEnd();
                break;

            case 1: // Open main menu / 打开主菜单
                // The menu request is ignored while the logo or loading screen is current. Loading
                // finishes through code 10, which has no such guard.
                if (screen == loadingScene || screen == logoScene) {
                    return;
                }
                if (menuScene == null) {
                    menuScene = new MainMenu();
                }
                show(menuScene);
                break;

            case 2: // Open help page / 打开帮助界面
                if (helpScene == null) {
                    helpScene = new HelpScreen();
                }
                show(helpScene);
                break;

            // Start a new game: place ships randomly / 开始新游戏：随机放置船只
            case 3:
                // Both boards get fresh random fleets and no shots, and the enemy shot count
                // restarts.
                ctx.initBoards();
                ctx.playerBoard.reset();
                ctx.playerBoard.placeShips(); // Random placement / 随机放置
                ctx.enemyBoard.reset();
                ctx.enemyBoard.placeShips(); // Random placement / 随机放置
                enemyShots = 0;
                if (placementScene == null) {
                    placementScene = new SplashScreen2();
                }
                show(placementScene);
                break;

            // Open targeting screen / 打开瞄准界面
            case 4:
                if (aimScene == null) {
                    aimScene = new GameScreen();
                }
                show(aimScene);
                break;

            // Confirm the aim / 确认瞄准
            case 5:
                // This needs code 4 to have run first, since aimScene is created there.
                if (aimScene.airStrike) {
                    if (planeScene == null) {
                        planeScene = new GameScreen2();
                    }
                    // An air strike first shows the plane on the aimed row. Otherwise the shot
                    // animation (code 13) runs directly.
                    planeScene.planeY = aimScene.cursorY;
                    show(planeScene);
                } else {
                    forward(13);
                }
                break;

            // Player fires / 玩家开火
            case 6:
                // With the air-strike flag set, the shot becomes a five-cell spray.
                boolean hit = ctx.enemyBoard.fire(aimScene.cursorX, aimScene.cursorY, aimScene.airStrike);
                // A hit keeps the turn with the player, and a miss hands it to the enemy.
                if (hit) {
                    if (ctx.enemyBoard.allShipsSunk()) {
                        // Player Win / 玩家胜利
                        ctx.stats.wins++;
                        if (victoryScene == null) {
                            victoryScene = new VictoryScreen();
                        }
                        show(victoryScene);
                        break;
                    }
                    show(aimScene);
                } else {
                    // Enemy's turn if player missed / 玩家没打中，轮到敌人 AI 开火
                    enemy.takeTurn();
                    if (missScene == null) {
                        missScene = new MissScene();
                    }
                    // The enemy's target is chosen now but fired only in code 7, after the
                    // animation.
                    missScene.setTarget(enemy.x, enemy.y);
                    show(missScene);
                }
                // An air strike lasts for one shot.
                aimScene.airStrike = false;
                break;

            // Enemy fires / 敌人开火
            case 7:
                // Counts every enemy shot, hits included.
                enemyShots++;
                boolean enemyHit = ctx.playerBoard.fire(enemy.x, enemy.y, false);
                if (enemyHit) {
                    if (ctx.playerBoard.allShipsSunk()) {
                        // Player Lose / 玩家失败
                        ctx.stats.losses++;
                        if (sunkScene == null) {
                            sunkScene = new SplashScreen();
                        }
                        show(sunkScene);
                        break;
                    }
                    // A hit gives the enemy another shot. missScene exists here because code 6
                    // creates it before any code 7 can run.
                    enemy.takeTurn(); // Let enemy hit again / 连续打中允许再开一枪
                    missScene.setTarget(enemy.x, enemy.y);
                    show(missScene);
                } else {
                    show(aimScene);
                    // On the first enemy miss once the count passes 14, the player gets one air
                    // strike. This needs the setting to be on and the player's 4-cell ship
                    // (ships[0]) to still float.
                    if (enemyShots > 14) {
                        // The flag is set after show(), so it follows the aim screen's reset().
                        aimScene.airStrike = ctx.airStrikeOn;
                        if (ctx.playerBoard.firstShipSunk()) {
                            aimScene.airStrike = false;
                        }
                        // Pushing the counter far back stops the grant repeating, since another
                        // 515 shots would be needed. Code 3 sets it to 0 again.
                        enemyShots = -500;
                    }
                }
                break;

            // Go to the statistics screen / 打开统计界面
            case 8:
                if (statsScene == null) {
                    statsScene = new ResultScreen();
                }
                show(statsScene);
                break;

            // During the loading process / 开始加载
            case 9:
                if (loadingScene == null) {
                    loadingScene = new LoadingScene();
                }
                show(loadingScene);
                break;

            // After loading complete / 加载完成后回到主菜单
            case 10:
                if (menuScene == null) {
                    menuScene = new MainMenu();
                }
                show(menuScene);
                break;

            // Go to the system info screen / 进入系统信息界面
            case 11:
                if (infoScene == null) {
                    infoScene = new InfoScreen();
                }
                show(infoScene);
                break;

            // Show the placement screen without new boards / 不重新布置，直接显示
            case 12:
                if (placementScene == null) {
                    placementScene = new SplashScreen2();
                }
                show(placementScene);
                break;

            // Show the player's shot / 显示玩家的射击
            case 13:
                if (highlightScene == null) {
                    highlightScene = new HighlightScene();
                }
                // The highlight copies the cursor and the air-strike flag. When its animation ends
                // it calls code 6.
                highlightScene.setCursor(aimScene.cursorX, aimScene.cursorY);
                highlightScene.airStrike = aimScene.airStrike;
                show(highlightScene);
                break;

            case 14:
                if (settingsScene == null) {
                    settingsScene = new SettingsMenu();
                }
                show(settingsScene);
                break;
        }
    }
}
