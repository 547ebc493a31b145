/*
 * Runs a round in which the player is first moved to a touched tile and joins. The server then
 * sends a sequence of images, and the player must answer with one direction key per image, each
 * within 2 seconds; the recorded bytes are sent back when the sequence is complete. Server
 * callbacks keep one PlayerTask per player in ApplicationSettings.tasks, and `pending` is the
 * player's own task. While pending is started but not finished, tick, handleKey, pollKeys and
 * paint handle the sequence; otherwise input goes to ApplicationSettings. Menu commands are routed
 * through handleAction.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.Alerts;
import main.GameMidlet;

public final class FarmScreen extends BaseScreen
   {
	
     /**
      * Creates the screen on the first call and returns the same instance on later calls.
      */
     public static FarmScreen getInstance()
     {
       if (instance == null)
         instance = new FarmScreen();
       return instance;
     }
     private static FarmScreen instance;
	
	
     /**
      * Index 0 joins a round, index 1 leaves one, and index 2 ends the turn locally before
      * leaving. The join refreshes settings unless the player state is 2 or 13.
      */
     public final void handleAction(int index, int arg)
    {
      	switch(index)
	{
	    case 0:
	    {
		if(GameMidlet.player.state!=2&&GameMidlet.player.state!=13)
		{
		    ApplicationSettings.getInstance().refresh();
		}
		OutgoingMessage dos=HelperUtil.getMessage();
		dos.setCommand(ActionSender.ROUND_JOIN);
		dos.send();
		Alerts.showLoading();
		// Clearing the left command stops a second join while this one is pending. onPlayerLeft
		// and onConfirm put the command back.
		leftCommand=null;
	    }
	    break;
	    case 1:
	    {
		HelperUtil.getMessage().sendLeaveRound();
		Alerts.showLoading();
	    }
	    break;
	    case 2:
	    {
		endTurn();
		HelperUtil.getMessage().sendLeaveRound();
	    }
	    break;
	}
    }
    
    private MenuItem plantMenu;
    private MenuItem waterMenu;
    private MenuItem harvestMenu;
    /**
     * Creates the three commands and sets the plant command as the left one. Both images are taken
     * while the farm archive is loaded, before dispose is called.
     */
    public FarmScreen()
    {
	//menu
	plantMenu=new MenuItem(AppConfig.plantLabel,0);
	waterMenu=new MenuItem(AppConfig.waterLabel,1);
	harvestMenu=new MenuItem(AppConfig.harvestLabel,2);
	leftCommand=plantMenu;
	
	ImageArchive.loadArchive(AppConfig.farmArchive);
	
        sprite= ImageArchive.getImage("cucphao");
	
	// Frames are 14 by 14 units, multiplied by UiComponent.scale.
	cropAnim=SpriteSheet.load("ca",14*UiComponent.scale,14*UiComponent.scale);
	ImageArchive.dispose();
    }
    
    public Image sprite;
    
     public SpriteSheet cropAnim;
    
    /**
     * Returns the player to the origin and offsets it 18 pixels sideways and 10 pixels up. It then
     * scrolls the camera and removes the own task from the shared list.
     */
    private void endTurn()
    {
	GameMidlet.player.returnToOrigin();
	
	// Direction 0 moves the player left, and any other direction moves it right.
	if(GameMidlet.player.direction==0)
	{
	    GameMidlet.player.x-=18;
	}
	else
	{
	    GameMidlet.player.x+=18;
	}
	GameMidlet.player.y-=10;
	Camera.scrollTo(Alerts.screenWidth/10);
	ApplicationSettings.tasks.removeElement(pending);
	// the round left takes no more steps, by key or by time
	pending.finished=true;
	ApplicationSettings.getInstance().refresh();
    }
    private int panelY;
    private int panelMaxY;
    /**
     * Works out the panel bounds and picks the player's facing from the tile to the right of the
     * touched tile. It then moves the player there, sends ROUND_SPOT and shows loading.
     */
    public final boolean onPointerPressed(int x, int y)
    {
	
	// The bound is three quarters of the screen height, capped at height minus 70*scale. For
	// example, height 320 at scale 1 gives 240, which is under 250, so it stays 240.
	panelMaxY=Alerts.screenHeight-Alerts.screenHeight/4;
	if(panelMaxY>Alerts.screenHeight-70*UiComponent.scale)
	{
	    panelMaxY=Alerts.screenHeight-70*UiComponent.scale;
	}
	// panelY is at least 60 and is raised to the centred map offset plus 50*scale. For example,
	// width 240 with 5 columns gives (240-120)/2+50 = 110.
	panelY=60;
	if(panelY<(Alerts.screenWidth-GameStatus.mapColumns*24)/2+50*UiComponent.scale)
	{
	    panelY=(Alerts.screenWidth-GameStatus.mapColumns*24)/2+50*UiComponent.scale;			
	}
	
	currentSpeechFrameIndex=0;
	
	//huong nhin theo o ben phai o duoc cham
	int index=GameStatus.tileIndexAt(x,y);
	       // Tile values 100, 16 or 13 on the right-hand neighbour make the player face direction
	       // 0 and mirror panelY across the screen width.
	       if(GameStatus.tiles[index+1]==100||
		GameStatus.tiles[index+1]==16||GameStatus.tiles[index+1]==13 )
	       {
		   GameMidlet.player.direction=0;
		   panelY=Alerts.screenWidth-panelY;
	       }
	       else
	       {
		   GameMidlet.player.direction=PlayerConfig.defaultDirection;
	       }
	GameMidlet.player.moveTo(x, y);
	
	OutgoingMessage dos=HelperUtil.getMessage();
	dos.setCommand(ActionSender.ROUND_SPOT);
	dos.send();
	Alerts.showLoading();
	rightCommand=harvestMenu;
	Alerts.refresh();
	return true;
    }
    
    /**
     * The player's own task. onPlayerEnter replaces it with the task created for the player's id.
     */
    private PlayerTask pending=new PlayerTask();
    public final void onPointerReleased(int x, int y)
    {
    }
    /**
     * Called every frame. It advances the settings state and, during a sequence, applies the step
     * timeout and the countdown.
     */
    public final void tick()
    {
       ApplicationSettings.getInstance().update();
     if(pending.started&&!pending.finished)
     {
	 if(currentSpeechFrameIndex<pattern.length)
	 {
	     // a key not pressed within 2 s of the last step, with the screen in view as paint has it, is
	     // recorded as missed (0); while it is covered the 2 s start again
	     if(Alerts.dialog!=null||Alerts.menu!=null||Alerts.popup!=null||LoadingState.active)
	     {
		 currentSpeechFrameTime=System.currentTimeMillis();
	     }
	     else if(System.currentTimeMillis()-currentSpeechFrameTime>2000L)
	     {
		 recordStep(0);
	     }
	 }
	 // While the player state is 2, the countdown drops by one each tick. Once it goes below zero
	 // it is held at 0 and pending is set to state 1 on every later tick. recordStep resets it to
	 // 2 only when the state is not 2.
	 if(GameMidlet.player.state==2)
	 {
	     countdownTimer--;
	     if(countdownTimer<0)
	     {
		 countdownTimer=0;
		 pending.setState(1);
		 
	     }
	 }
     }
     
    }
    /**
     * During a sequence, only key codes 50, 52, 54 and 56 (the digits '2', '4', '6', '8') are
     * latched, at keyStates indexed by digit; for example, 52 sets index 4. pollKeys then reads
     * them.
     */
    public final void handleKey(int key)
    {
	if(pending.started&&!pending.finished)
	{
	    
	    
	    switch(key){
	    case 50:case 52:case 54:case 56:
		Alerts.keyStates[key-'0']=true;
		break;
	    }
	}
	else
	{
	    ApplicationSettings.getInstance().onKey(key);
	}
    }
    public final void pollKeys()
    {
	// Keys are checked in the order 2, 4, 6, 8, so at most one step is recorded per poll. They map
	// to directions 2, 1, 3 and 4; direction 0 is kept for a timed-out step.
	if(pending.started&&!pending.finished)
	{
	    if(Alerts.isKeyDown(2))
	    recordStep(2);			
	    else if(Alerts.isKeyDown(4))
	    recordStep(1);
	    else if(Alerts.isKeyDown(6))
	    recordStep(3);
	    else if(Alerts.isKeyDown(8))
	    recordStep(4);
	}
	super.pollKeys();
    }
             /**
              * Stamps the step time, which restarts the 2-second limit. It stores the direction at
              * the current index, passes it to ByteTableLoader and advances the index. When the
              * index reaches the pattern length, the task is finished and the whole pattern is
              * sent.
              */
             public final void recordStep(int direction)
    {
    currentSpeechFrameTime=System.currentTimeMillis();
	
	if(currentSpeechFrameIndex<pattern.length)
	{
	    pattern[currentSpeechFrameIndex]=(byte)direction;
	    ByteTableLoader.recordByte(currentSpeechFrameIndex,direction);
	}
 
	
	// When the player is not in state 2, pending goes back to state 0 and the countdown is reset
	// to 2.
	if(GameMidlet.player.state!=2)
	{
	    pending.setState(0);
	    countdownTimer=2;
	}
	currentSpeechFrameIndex++;
	
	
	// For example, with a pattern of length 4, the fourth step sets the index to 4, which finishes
	// the task and sends all four bytes.
	if(currentSpeechFrameIndex>=pattern.length)
	{
	    //da nhap du chuoi, gui len
	    pending.setState(0);
	    pending.finished=true;
	    HelperUtil.getMessage().sendPattern(pattern);
	    Alerts.showLoading();
	}
    }
    /**
     * bubbleX and bubbleY place the hint image. They are taken from the own task's second-to-last
     * point, and bubbleY is multiplied by the scale only when painting.
     */
    private int    bubbleX,bubbleY;
    
    /**
     * Holds one decoded image per step of the current sequence, and is the same length as pattern.
     */
    private Image [] frames;
    
    private int currentSpeechFrameIndex=0;
    
    private byte [] pattern;
    /**
     * The time of the last step or restart. It drives the 2-second miss in tick and the 50 ms
     * highlight in paint.
     */
    private long currentSpeechFrameTime;
    /**
     * Copied from onSequenceReceived. A value of -1 hides the hint and records an immediate miss.
     */
    private short status;
    /**
     * Draws the map and the count line first. During a sequence it then draws the current step's
     * image on a rounded box, and finally the base screen layers.
     */
    public final void paint(Graphics g)
    {
	    ApplicationSettings.getInstance().paintMap(g);
		
		Alerts.textRenderer.drawText(g, AppConfig.countPrefix+ChatCommandHandler.commandCount, 2, 0, 0);
		
		if(pending.started&&!pending.finished)
		{
		   if(status!=-1)
		   {
		       Alerts.prepareGraphics(g);
		       g.translate(-Camera.getInstance().x, -Camera.getInstance().y);
		       g.setColor(8575990);
		       if(frames!=null&&currentSpeechFrameIndex<frames.length)
		       {
			   // For the first 50 ms after a step the box uses one colour, then it switches to
			   // another, so every step briefly flashes.
			   if(System.currentTimeMillis()-currentSpeechFrameTime>50)
			   g.setColor(1423411);
			   else
			   g.setColor(15612731);
			   g.fillRoundRect(bubbleX-1, bubbleY*UiComponent.scale-1, frames[currentSpeechFrameIndex].getWidth()+2, frames[currentSpeechFrameIndex].getHeight()+2, 5,5);
			   g.drawImage(frames[currentSpeechFrameIndex], bubbleX, bubbleY*UiComponent.scale, 0);
		       }
		   }
		}
		
		
		 super.paint(g);
    }
    
    /**
     * Replaces any existing task for the entering player with a fresh one. For the own player this
     * task becomes pending and loading is hidden. A player in state 2 is attached to the task;
     * other players not in state 2 are stored and marked waiting.
     */
    public final void onPlayerEnter(int playerId)
    {
	Player m_playerProxy=GameStatus.findPlayer(playerId);
	if(m_playerProxy!=null)
	{
	    PlayerTask pp1;
	    if((pp1=findTaskByUser(m_playerProxy.id))!=null)
	    {
		ApplicationSettings.tasks.removeElement(pp1);
	    }
	    pp1=new PlayerTask();
	    if(m_playerProxy.id==GameMidlet.player.id)
	    {
		Alerts.hideLoading();
		pending=pp1;
	    }
	    else
	    {
		pp1=new PlayerTask();
	    }
	    ApplicationSettings.tasks.addElement(pp1);
	    if(m_playerProxy.state==2)
	    {
		pp1.attach(m_playerProxy);
	    }
	    else
	    if(m_playerProxy.id!=GameMidlet.player.id)
	    {
		pp1.player=m_playerProxy;
		pp1.waiting=true;
	    }
	}	
    }

    /**
     * Unless ChatCommandHandler consumes the update, this starts the task of a player with a
     * nonzero session. For the own player it also decodes the step images and allocates the
     * pattern.
     */
    public final void onSequenceReceived(int playerId,int remaining, short status,byte[][]pixels)
    {
       PlayerTask pp=findTaskByUser(playerId);
	if(ChatCommandHandler.processItemUpdate(this,pp, remaining,status))
	{
	    
	    return;
	}
	if(pp!=null&&pp.sessionId!=0)
	{
	    // Because && binds tighter than ||, this returns unless the player state is 13 or 2 and
	    // the task has not started yet.
	    if(pp.player.state!=13&&
	       pp.player.state!=2||pp.started)
	    return;
	    pp.setState(0);
	    pp.player.state=2;
	    pp.result=remaining;
	    if(status!=-1)
	    Alerts.addFloatingText(AppConfig.startText, pp.player.x, pp.player.y-60, 1, -1);
            
	    if(playerId==GameMidlet.player.id)
	    {
		ByteTableLoader.playDecoded(pixels);
		currentSpeechFrameTime=System.currentTimeMillis();
		currentSpeechFrameIndex=0;
		countdownTimer=2;
		frames=new Image[pixels.length];
		pattern=new byte[pixels.length];
		for(int i=0;i<frames.length;i++)
		{
		    frames[i]=PreferenceStore.decodeImage(pixels[i]);
		}
		this.status=status;
		// Places the hint 30 units above the own task's second-to-last point, which requires
		// pointCount to be at least 2.
		bubbleX=pending.points[pending.pointCount-2].x;
		bubbleY=pending.points[pending.pointCount-2].y-30;
		if(status==-1)
		recordStep(0);
	    }
	    // started once the own sequence is set up: the frame loop reads it from then on
	    pp.started=true;
	}
    }
    private int countdownTimer;
    /**
     * Ends the given player's task. If that player is no longer in state 13 or 2, the task is
     * simply dropped. A negative result shows the fail text. For the own player, the right command
     * switches to water and the round is left through handleAction(1).
     */
    public final void onHitResult(int userId, int hitResult)
    {
	PlayerTask pp1=findTaskByUser(userId);
	if( pp1!=null)
	{
	    
	    if(pp1.player.state!=13
	    &&pp1.player.state!=2)
	    {
		ApplicationSettings.tasks.removeElement( pp1);
		return;
	    }
	
        
	    if(hitResult<0)
	    {
		Alerts.addFloatingText(AppConfig.failText , pp1.player.x, pp1.player.y-60, 1, -1);
	    }
	    ChatCommandHandler.onScreenTap(userId,hitResult);
	    pp1.result=hitResult;
	    pp1.finished=true;
	    pp1.setState(0);	
	    if(pp1.player.id==GameMidlet.player.id)
	    {
		rightCommand=waterMenu;
		Alerts.hideLoading();
		handleAction(1,0);
		return;
	    }
			
	}
    }
    /**
     * Searches the task list in order and returns the first task whose player id matches, or null
     * if none does.
     */
    public static PlayerTask findTaskByUser(int user)
    {
	for(int i=0;i<ApplicationSettings.tasks.size();i++)
	{
	    PlayerTask task=(PlayerTask)ApplicationSettings.tasks.elementAt(i);
	    if(task.player.id==user)
	    return task;
	}
	return null;
    }

    /**
     * ham xoa nguoi choi khi out game
     */
    public final void onPlayerLeft(int playerId)
    {
	// For the own player, both commands are restored and, if a task existed, a new round is
	// joined. A positive result is treated as an item id: that item's icon is cut from its sheet
	// and floated above the player before the task is removed.
	PlayerTask pp=findTaskByUser(playerId);
	if(playerId==GameMidlet.player.id)
	{
	    leftCommand=plantMenu;
	    rightCommand=harvestMenu;
	    
	    Alerts.hideLoading();
	    if(pp!=null)
	    handleAction(0,0);
	}
	if(pp!=null)
	{
	    if(pp.result>0)
	    {
		ItemData sk;
		if((sk=ErrorLogger.getItem((short)pp.result))!=null)
		{
		    IconFrame tp=ErrorLogger.iconFrames[sk.iconIndex];
		    Image     img=Image.createImage(ErrorLogger.getIconSheet(tp.sheetIndex).image, tp.x*UiComponent.scale, tp.y*UiComponent.scale, tp.width*UiComponent.scale,
				    tp.height*UiComponent.scale, 0);
		    
		    Alerts.addFloatingImage(1, pp.player.x, 
			       pp.player.y+pp.player.height-50, img,-1);
		}
	    }
	    ApplicationSettings.tasks.removeElement(pp);
	}
    }
    
    /**
     * On confirm, pending is reset, the plant command is restored, the screen is shown and a new
     * round is joined. Otherwise the same dialog text is shown again.
     */
    public final void onConfirm(boolean confirmed, String action)
    {
	if(confirmed)
	{
	    pending.reset();
	    leftCommand=plantMenu;
	    show();
	    Camera.scrollTo(Alerts.screenWidth/3);
	    Alerts.hideLoading();
	    handleAction(0, 0);
	}
	else
	{
	    Alerts.showDialog(action, 0, this);
	}
    }
    //menu
    public final void onMenuSelect(int index)
    {
	// Only menu index 0 does anything, and it ends the turn.
	switch (index)
	{
	    
	    case 0:
	    {
		endTurn();
	        
	    }
	    break;
	}
    }
}
