/*
 * Draws the heads-up display framing the game screen: a tiled border of corner and edge images, a
 * bottom soft-key bar, an info panel for the map cell under the cursor, and a scrollable paper
 * panel of text. loadImages must run before any draw method, because each draw reads the static
 * images it fills. drawHud reads the cursor cell's owner, province and object from MapGrid, and
 * the current company's per-province treasury, income and expense from CompanyList. Numbers go
 * through TextUtil.encode and drawText, while fixed labels come from TextUtil.drawTextById. Both
 * drawBottomBar and drawHud change what they show on Screen.mode, and drawPaperPanel keeps
 * PanelRenderer's scroll position up to date.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Hud {

    /**
     * Frame pieces and icons, all filled by loadImages; they stay null until it runs, and any draw
     * method called earlier would fail on the first null image.
     */
    private static Image topLeft;
    public static Image topMiddle;
    private static Image topRight;
    private static Image rightEdge;
    private static Image leftEdge;
    private static Image bottomRight;
    private static Image bottomLeft;
    private static Image mapOn;
    private static Image mapOff;
    private static Image treasuryIcon;
    private static Image incomeIcon;
    private static Image expenseIcon;
    private static Image balanceIcon;
    private static Image characterLevelIcon;
    private static Image buildingLevelIcon;
    private static Image consumptionIcon;
    private static Image dismissIcon;
    public static Image paper;
    public static Image arrowUp;
    private static Image softOkay;

    /**
     * Both columns are computed once at class load from Screen.width, so Screen must already hold
     * its final width by then; on a 176-pixel screen they are x = 106 and x = 136.
     */
    private static int levelColumnX = Screen.width - 70;
    private static int consumptionColumnX = Screen.width - 40;
    // Y of the second row of info, below the first row at y = 7
    private static int secondRowY = 7 + TextUtil.fontHeight(0) * 3 / 4;
    // Y of the object description line, below the second row
    private static int descriptionY = secondRowY + TextUtil.fontHeight(0) * 3 / 4 + 2;

    /**
     * Every load shares one try block, so the first failing resource prints its stack trace and
     * leaves it and every image after it null.
     */
    public static void loadImages() {
        try {
            topLeft = Image.createImage("/hud_left_up.png");
            topMiddle = Image.createImage("/hud_middle_up.png");
            topRight = Image.createImage("/hud_right_up.png");
            rightEdge = Image.createImage("/hud_right.png");
            leftEdge = Image.createImage("/hud_left.png");
            bottomRight = Image.createImage("/hud_right_down.png");
            bottomLeft = Image.createImage("/hud_left_down.png");
            mapOn = Image.createImage("/hud_map_on.png");
            mapOff = Image.createImage("/hud_map_off.png");
            treasuryIcon = Image.createImage("/hud_kazna.png");
            incomeIcon = Image.createImage("/hud_dohod.png");
            expenseIcon = Image.createImage("/hud_rashod.png");
            balanceIcon = Image.createImage("/hud_balance.png");
            characterLevelIcon = Image.createImage("/hud_character_lvl.png");
            buildingLevelIcon = Image.createImage("/hud_build_lvl.png");
            consumptionIcon = Image.createImage("/hud_potreblenie.png");
            dismissIcon = Image.createImage("/hud_raspustit.png");
            paper = Image.createImage("/paper.png");
            arrowUp = Image.createImage("/hud_arrow_up.png");
            Image.createImage("/hud_arrow_down.png");
            softOkay = Image.createImage("/hud_soft_okay.png");
            Image.createImage("/s_up.png");
            Image.createImage("/s_down.png");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The left button sits at the bottom-left corner in every mode; only the right button and the
     * centre image depend on the mode.
     */
    public static void drawBottomBar(Graphics g) {
        //Draw button1
        g.drawImage(bottomLeft, 0, Screen.height,
                Graphics.BOTTOM | Graphics.LEFT);
        // Mode 0 shows the right-hand button plus a centred map toggle chosen by
        // MapGrid.mapVisible; any other mode shows only the okay soft key on the right.
        if (Screen.mode == 0) {
            //Draw button2
            g.drawImage(bottomRight, Screen.width, Screen.height,
                    Graphics.BOTTOM | Graphics.RIGHT);
            if (MapGrid.mapVisible) {
                g.drawImage(mapOn, Screen.width/2, Screen.height,
                        Graphics.BOTTOM | Graphics.HCENTER);
            } else {
                g.drawImage(mapOff, Screen.width/2, Screen.height,
                        Graphics.BOTTOM | Graphics.HCENTER);
            }
        } else {
            //Draw button2
            g.drawImage(softOkay, Screen.width, Screen.height,
                    Graphics.BOTTOM | Graphics.RIGHT);
        }
    }

    /**
     * Paints the border first, then the cell info on top of it, so the text is never hidden by
     * frame tiles.
     */
    public static void drawHud(Graphics g) {
        //Draw hud top left max 1 time
        // Corners are drawn once; topRight is drawn after the middle tiles so it covers any tile
        // overrun.
        g.drawImage(topLeft, 0, 0, Graphics.TOP | Graphics.LEFT);
        //Draw hud top middle max 1 time
        for (int i = 0; i < (Screen.width - topLeft.getWidth()
                - topRight.getWidth())
                    / topMiddle.getWidth()+1; i++) {
            // The tile count is the gap between the corners divided by the tile width, plus one to
            // cover the remainder; with width 176, corners 20 wide and tiles 30 wide,
            // (176-20-20)/30+1 = 5 tiles cover x 20 to 170.
            g.drawImage(topMiddle, topLeft.getWidth() + (
                    i * topMiddle.getWidth()), 0,
                    Graphics.TOP | Graphics.LEFT);
        }
        //Draw hud top right max 1 time
        g.drawImage(topRight, Screen.width, 0, Graphics.TOP
                | Graphics.RIGHT);
        //Draw hud left max n times
        for (int i = 0; i < (Screen.height - topLeft.getHeight())
                / leftEdge.getHeight()+1; i++) {
            // Same count rule downward from the bottom of the top-left corner; with height 208, a
            // 20-pixel corner and 16-pixel tiles, 188/16+1 = 12 tiles reach y 212, and the overrun
            // past the screen is clipped.
            g.drawImage(leftEdge, 0,
                    topLeft.getHeight() + (
                    i * leftEdge.getHeight()),
                    Graphics.TOP | Graphics.LEFT);
        }
        //Draw hud right max n times
        for (int i = 0; i < (Screen.height - topRight.getHeight())
                / rightEdge.getHeight()+1; i++) {
            // Mirrors the left edge, anchored on its right side at Screen.width and started below
            // the top-right corner.
            g.drawImage(rightEdge, Screen.width,
                    topRight.getHeight() + (
                    i * rightEdge.getHeight()), Graphics.TOP | Graphics.RIGHT);
        }

        // Cell info appears only in mode 0, matching the map toggle that drawBottomBar shows in
        // the same mode.
        if (Screen.mode == 0) {
            //Draw info
            // offset shifts every text id used below by owner: 0 gives 8, 2 gives 16, 3 gives 24,
            // and any other owner, including 1, keeps 0. Owner 1 and the owners 4 and 100 skipped
            // below therefore share the base ids.
            int offset = 0;
            switch(MapGrid.owner[MapGrid.cursorRow][MapGrid.cursorCol]) {
                case 0:
                    offset=8;
                    break;
                case 2:
                    offset=16;
                    break;
                case 3:
                    offset=24;
                    break;
            }

            //Info about comapany
            if (MapGrid.owner[MapGrid.cursorRow][MapGrid.cursorCol]==
                    CompanyList.companies[CompanyList.current].id) {
                //Kazna
                int leftColumnX = 2;
                // The finance block appears only when the cursor cell belongs to the current
                // company; every figure is indexed by that cell's province, so each province keeps
                // its own treasury, income and expense.
                g.drawImage(treasuryIcon, leftColumnX, 2 + 5, Graphics.VCENTER | Graphics.LEFT);
                // Below 10000 the treasury prints in full, negatives included; from 10000 up it
                // prints in thousands by integer division, so 12345 shows as "12K".
                if (CompanyList.companies[CompanyList.current].treasury[
                        MapGrid.provinceIndex[MapGrid.cursorRow][MapGrid.cursorCol]]<10000) {
                TextUtil.drawText(g,TextUtil.encode("" + CompanyList.companies[
                        CompanyList.current].treasury[MapGrid.provinceIndex[MapGrid.cursorRow][
                        MapGrid.cursorCol]]), leftColumnX+treasuryIcon.getWidth(), 2 + 5,
                        Graphics.LEFT, 0);
                } else {
                TextUtil.drawText(g,TextUtil.encode("" + CompanyList.companies[
                        CompanyList.current].treasury[MapGrid.provinceIndex[MapGrid.cursorRow][
                        MapGrid.cursorCol]]/1000+"K"), leftColumnX+treasuryIcon.getWidth(), 2 + 5,
                        Graphics.LEFT, 0);
                }

                //Balans tekushego hoda
                g.drawImage(balanceIcon, leftColumnX, secondRowY, Graphics.VCENTER | Graphics.LEFT);
                // The balance is the projected treasury, treasury + income - expense, recomputed
                // in each branch. It switches to "K" form when its size reaches 10000 in either
                // direction; Java division truncates toward zero, so -15600 shows as "-15K".
                if ((CompanyList.companies[
                        CompanyList.current].treasury[MapGrid.provinceIndex[MapGrid.cursorRow][
                        MapGrid.cursorCol]]+CompanyList.companies[
                        CompanyList.current].income[MapGrid.provinceIndex[
                        MapGrid.cursorRow][MapGrid.cursorCol]]-
                        CompanyList.companies[CompanyList.current]
                        .expense[MapGrid.provinceIndex[
                        MapGrid.cursorRow][MapGrid.cursorCol]])>=10000 ||
                        (CompanyList.companies[
                        CompanyList.current].treasury[MapGrid.provinceIndex[MapGrid.cursorRow][
                        MapGrid.cursorCol]]+CompanyList.companies[CompanyList.current]
                        .income[MapGrid.provinceIndex[MapGrid.cursorRow][MapGrid.cursorCol]]-
                        CompanyList.companies[CompanyList.current].
                        expense[MapGrid.provinceIndex[MapGrid.cursorRow][MapGrid.cursorCol]])
                        <=-10000) {
                TextUtil.drawText(g,TextUtil.encode("" + (CompanyList.
                        companies[CompanyList.current].treasury[MapGrid.provinceIndex[MapGrid.cursorRow][
                        MapGrid.cursorCol]]+CompanyList.companies[
                        CompanyList.current].income[MapGrid.provinceIndex[MapGrid.cursorRow][
                        MapGrid.cursorCol]]-CompanyList.companies[CompanyList.current].expense[
                        MapGrid.provinceIndex[MapGrid.cursorRow][MapGrid.cursorCol]])/1000+"K"),
                        leftColumnX+treasuryIcon.getWidth(), secondRowY, Graphics.LEFT, 0);
                } else {
                TextUtil.drawText(g,TextUtil.encode("" + (CompanyList.companies[
                        CompanyList.current].treasury[MapGrid.provinceIndex[MapGrid.cursorRow][MapGrid.cursorCol]]+
                        CompanyList.companies[CompanyList.current].income[MapGrid.provinceIndex[
                        MapGrid.cursorRow][MapGrid.cursorCol]]-CompanyList.companies[
                        CompanyList.current].expense[MapGrid.provinceIndex[MapGrid.cursorRow][
                        MapGrid.cursorCol]])), leftColumnX+treasuryIcon.getWidth(), secondRowY,
                        Graphics.LEFT, 0);
                }

                //Prihod
                g.drawImage(incomeIcon, 55, 2 + 5, Graphics.VCENTER | Graphics.LEFT);
                // Income and expense share a fixed column at x = 55, income on the first row and
                // expense on the second, and both always print in full without the "K" form.
                TextUtil.drawText(g, TextUtil.encode(""+CompanyList.companies[CompanyList.current].income[
                        MapGrid.provinceIndex[MapGrid.cursorRow][MapGrid.cursorCol]]), 55+treasuryIcon.getWidth(),
                        2 + 5, Graphics.LEFT, 0);

                //Rashod
                g.drawImage(expenseIcon, 55, secondRowY, Graphics.VCENTER | Graphics.LEFT);
                TextUtil.drawText(g, TextUtil.encode(""+CompanyList.companies[CompanyList.current].expense[
                        MapGrid.provinceIndex[MapGrid.cursorRow][MapGrid.cursorCol]]), 55+treasuryIcon.getWidth(),
                        secondRowY, Graphics.LEFT,
                        0);
            }

            //Name of obj
            if (MapGrid.owner[MapGrid.cursorRow][MapGrid.cursorCol] != 4
                    && MapGrid.owner[MapGrid.cursorRow][MapGrid.cursorCol] != 100) {
            // The name label uses text id offset+41, so owner 2 shows id 57; cells owned by 4 or
            // 100 get no name line.
            TextUtil.drawTextById(g,offset+41,0,descriptionY,Graphics.LEFT,0);
            }


            // Object type 1 is a character. Its zero-based level comes from LevelTable.levels
            // through the cell's objectIndex and is shown one-based. Its description id is
            // offset+42+level, so an owner-0 character at level 1 uses id 51.
            if (MapGrid.objectType[MapGrid.cursorRow][MapGrid.cursorCol] == 1) {
                //Draw lvl image
                g.drawImage(characterLevelIcon, levelColumnX, 2 + 5, Graphics.VCENTER
                        | Graphics.LEFT);
                //Draw lvl
                TextUtil.drawText(g,TextUtil.encode("" + (
                        LevelTable.levels[
                        MapGrid.objectIndex[MapGrid.cursorRow][MapGrid.cursorCol]]+1)),
                        levelColumnX+characterLevelIcon.getWidth(), 2 + 5, Graphics.LEFT, 0);
                // Consumption is looked up by the zero-based level, so
                // BalanceConstants.consumption needs an entry for every level LevelTable can hold.
                g.drawImage(consumptionIcon, consumptionColumnX, 2 + 5, Graphics.VCENTER | Graphics.LEFT);
                //Draw protreblenie
                TextUtil.drawText(g,TextUtil.encode("" + (BalanceConstants.consumption[
                        LevelTable.levels[MapGrid.objectIndex[
                        MapGrid.cursorRow][MapGrid.cursorCol]]])), consumptionColumnX+treasuryIcon.getWidth(),2 + 5,
                        Graphics.LEFT, 0);
                //Draw protreblenie, esli raspustit dannogo karla
                g.drawImage(dismissIcon, consumptionColumnX, secondRowY, Graphics.VCENTER | Graphics.LEFT);
                // The dismiss figure is unitDismissFactor*(level+1)/2, evaluated left to right
                // with integer division; a factor of 10 at level 2 gives 10*3/2 = 15.
                TextUtil.drawText(g,TextUtil.encode("" + (BalanceConstants.unitDismissFactor*(
                        LevelTable.levels[MapGrid.objectIndex[
                        MapGrid.cursorRow][MapGrid.cursorCol]]+1)/2)), consumptionColumnX+treasuryIcon.getWidth(),secondRowY,
                        Graphics.LEFT, 0);
                //Draw description
                TextUtil.drawTextById(g, offset+42+(LevelTable.levels[
                        MapGrid.objectIndex[MapGrid.cursorRow][MapGrid.cursorCol]]), Screen.width,
                        descriptionY,Graphics.VCENTER | Graphics.RIGHT,0);
            } else if (MapGrid.objectType[MapGrid.cursorRow][MapGrid.cursorCol] == 2) {
                //Draw lvl image
                g.drawImage(buildingLevelIcon, levelColumnX, 2 + 5, Graphics.VCENTER
                        | Graphics.LEFT);
                //Draw lvl
                TextUtil.drawText(g,TextUtil.encode("" + (
                        BuildTable.levels[
                        MapGrid.objectIndex[MapGrid.cursorRow][MapGrid.cursorCol]]+1)),
                        levelColumnX+buildingLevelIcon.getWidth(), 2 + 5, Graphics.LEFT, 0);
                //Draw dismiss cost
                g.drawImage(dismissIcon, consumptionColumnX, 2 + 5, Graphics.VCENTER | Graphics.LEFT);
                // Object type 2 is a building, levelled from BuildTable. Its dismiss figure is
                // buildingDismissFactor*(level+1)/2 on the first row, and its description id is
                // offset+46+level, so a level-0 building of owner 3 uses id 70. Any other object
                // type draws no level or description.
                TextUtil.drawText(g,TextUtil.encode("" + (BalanceConstants.buildingDismissFactor*(
                        BuildTable.levels[
                        MapGrid.objectIndex[MapGrid.cursorRow][MapGrid.cursorCol]]+1)/2)), consumptionColumnX+treasuryIcon.getWidth(),2 + 5,
                        Graphics.LEFT, 0);
                //Draw description
                TextUtil.drawTextById(g, offset+46+(BuildTable.levels[
                        MapGrid.objectIndex[MapGrid.cursorRow][MapGrid.cursorCol]]), Screen.width,
                        descriptionY,Graphics.VCENTER | Graphics.RIGHT,0);
            }
        }
    }

    /**
     * Draws the paper image and the wrapped PanelRenderer text inside it. The four box values are
     * left x, top y, right x and bottom y, kept 20 pixels in from each side of the paper.
     */
    public static void drawPaperPanel(Graphics g) {
        // A 176-pixel-wide screen pins the paper to the top at y = 5; any other width centres it
        // on the screen.
        if (Screen.width == 176) {
            g.drawImage(paper, Screen.width/2, 5,Graphics.TOP | Graphics.HCENTER);
            // drawWrappedText's return value replaces scrollPosition, so each frame starts the
            // text where the previous call's result left it. With a 136-pixel paper the text box
            // spans x 40 to 136.
            PanelRenderer.scrollPosition = TextUtil.
                    drawWrappedText(g,PanelRenderer.text, PanelRenderer.scrollPosition,
                    new int[] {((Screen.width/2) - paper.getWidth()/2)+20,10,
                    ((Screen.width/2) + paper.getWidth()/2)-20,
                    paper.getHeight()-10},5, TextUtil.font);
        } else {
            // When the paper is centred, the box starts 5 pixels below its top and stops 15 pixels
            // above its bottom.
            g.drawImage(paper, Screen.width/2, Screen.height/2,Graphics.VCENTER | Graphics.HCENTER);
            PanelRenderer.scrollPosition = TextUtil.
                    drawWrappedText(g,PanelRenderer.text, PanelRenderer.scrollPosition,
                    new int[] {((Screen.width/2) - paper.getWidth()/2)+20,
                    ((Screen.height/2) - paper.getHeight()/2)+5,
                    ((Screen.width/2) + paper.getWidth()/2)-20,
                    ((Screen.height/2) + paper.getHeight()/2)-15},5, TextUtil.font);
        }
    }

}
