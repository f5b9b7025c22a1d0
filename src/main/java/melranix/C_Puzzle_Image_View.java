/*
 * A draggable jigsaw piece placed by absolute coordinates, sized at half its drawable and tracking
 * its own position in Loc_X/Loc_Y. Piece_Match checks whether another piece lies near one of this
 * piece's edges and is its grid neighbour; lockPiece then snaps this piece against that neighbour,
 * offsetting by the connector lengths so the shapes interlock. addPiece2 merges groups by giving
 * every member the same C_Master_piece_Name and building the master's puzzles_pieces_moving_with
 * array, which MovePiece uses to drag the whole group by the same offset. Pieces read each other's
 * public fields directly, so these fields are shared state across the whole puzzle.
 */
package melranix;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.AbsoluteLayout;

public class C_Puzzle_Image_View extends View
{
	/**
	 * Set as this view's background in onDraw, where its alpha marks grouped pieces.
	 */
	private Drawable mDrawable;
	
	/**
	 * Connector codes set through C_Set_Puzzle_Setup_Connectors; lockPiece compares connector 4
	 * for vertical joins and connector 1 for horizontal joins, treating the value 1 as the case
	 * that shifts the piece left or up.
	 */
	public int piece_connector_1;
	public int piece_connector_2;
	public int piece_connector_3;
	public int piece_connector_4;
	/**
	 * Only filled on a group's master by addPiece2; null while the piece has no group, which
	 * MovePiece takes as "move alone".
	 */
	public C_Puzzle_Image_View[] puzzles_pieces_moving_with;
	/**
	 * Name of the group master; null until the piece joins a group, and equal to piece_Name on the
	 * master itself.
	 */
	public String C_Master_piece_Name = null;
	
	public boolean new_piece = true;
	/**
	 * Mirror of the x/y passed to the layout params; other pieces read these to test matches and
	 * snap positions, so every move must update both.
	 */
	public int Loc_X = 0;
	public int Loc_Y = 0;
    public int width = 150;
    public int height = 150;
    /**
     * Divisor applied to the drawable size and to every connector length, so all are in the same
     * halved scale.
     */
    private int piece_size_devided = 2;
    /**
     * Connector_length_* is how far two joined pieces overlap in lockPiece;
     * Connector_test_length_* is the depth of the edge strip Piece_Match searches.
     */
    private int Connector_length_x = 60;
    private int Connector_test_length_x = 45;
    private int Connector_length_y = 93;
    private int Connector_test_length_y = 75;
    public String piece_Name;
    public int piece_number_col;
    public int piece_number_row;
    /**
     * Set while a move is in progress; any move call on this piece during that time returns
     * without doing anything.
     */
    private Boolean in_Movement = false;

	public C_Puzzle_Image_View(Context context, int drawable_ID , int tpiece_number_col , int tpiece_number_row, String tpiece_Name, int p_size ) {

        super(context);
        // Picks connector sizes for the puzzle size; any p_size other than 9, 16 or 35 keeps the
        // field defaults, which equal the size-9 values.
        switch(p_size){
		case 9:
			Connector_length_x = 60;
	        Connector_test_length_x = 45;
	        Connector_length_y = 93;
	        Connector_test_length_y = 75;
			break;
        case 16:
			Connector_length_x = 45;//in - out
	        Connector_test_length_x = 25;
	        Connector_length_y = 74;//up - down
	        Connector_test_length_y = 40;
			break;
        case 35:
        	Connector_length_x = 36;//in - out
	        Connector_test_length_x = 25;//test mating
	        Connector_length_y = 40;//up - down
	        Connector_test_length_y = 30;//test mating
        	break;
		}
        C_Master_piece_Name = null;
        piece_Name = tpiece_Name;
    	piece_number_col = tpiece_number_col;
        piece_number_row = tpiece_number_row;
        puzzles_pieces_moving_with = null;
        in_Movement = false;
        new_piece = true;
        Loc_X = 0;
        Loc_Y = 0;

        // Halving uses integer division, e.g. for p_size 16 the x overlap becomes 45/2 = 22 and
        // its test depth 25/2 = 12, and a 300x300 drawable gives a 150x150 piece.
        mDrawable = getResources().getDrawable(drawable_ID);
        height = mDrawable.getIntrinsicHeight()/(piece_size_devided);
        Connector_length_x =  Connector_length_x/(piece_size_devided);
        Connector_test_length_x =  Connector_test_length_x/(piece_size_devided);
        
        width = mDrawable.getIntrinsicWidth()/(piece_size_devided);
        Connector_length_y =  Connector_length_y/(piece_size_devided);
        Connector_test_length_y =  Connector_test_length_y/(piece_size_devided);


        // Every new piece starts at (0,0) until MovePiece places it.
        this.setLayoutParams(new AbsoluteLayout.LayoutParams(width , height , Loc_X, Loc_Y));
    }



    /**
     * Must be called before lockPiece, which reads these values.
     */
    public void C_Set_Puzzle_Setup_Connectors(
			int tpiece_connector_1,
			int tpiece_connector_2,
			int tpiece_connector_3,
			int tpiece_connector_4) 
    {
        this.piece_connector_1 = tpiece_connector_1;
        this.piece_connector_2 = tpiece_connector_2;
        this.piece_connector_3 = tpiece_connector_3;
        this.piece_connector_4 = tpiece_connector_4;
        
	}

    /**
     * Moves this piece and shifts every group member by the same offset. Example: from (100,100)
     * to (130,90) gives xdiff -30 and ydiff 10, so a member at (200,100) goes to (200+30, 100-10)
     * = (230,90).
     */
    public void MovePiece(int x_temp,int y_temp){
    	if(!in_Movement){
            in_Movement = true;

		    // The offset is measured from the old position, so it must be taken before Loc_X/Loc_Y
		    // are overwritten.
		    int xdiff = Loc_X - x_temp; 
		    int ydiff = Loc_Y - y_temp;
		    Loc_X = x_temp;
		    Loc_Y = y_temp;
            this.setLayoutParams(new AbsoluteLayout.LayoutParams(width,height,Loc_X,Loc_Y));
            
            //if this peice is part of a group
            if(puzzles_pieces_moving_with != null){
                
                //get array of x,y of all the locations of the pieces in the group
                int[]Astartx = new int[puzzles_pieces_moving_with.length];
                // Members' start positions are copied first, then each member is moved from its
                // copied start.
                int[]Astarty = new int[puzzles_pieces_moving_with.length];
                for(int i = 0;i<puzzles_pieces_moving_with.length;i++){
                    Astartx[i] = puzzles_pieces_moving_with[i].Loc_X;
                    Astarty[i] = puzzles_pieces_moving_with[i].Loc_Y;
                }
                
                //move all the pieces to their new location
                for(int i = 0;i<puzzles_pieces_moving_with.length;i++){
                	// Members move through MovePiece_Base, which does not cascade into their own
                	// groups; if this piece were in the array, its set guard would skip it.
                	puzzles_pieces_moving_with[i].MovePiece_Base(Astartx[i] - xdiff,Astarty[i] - ydiff);
                }
            }
            // Cleared so the next drag can move the piece again.
            in_Movement = false;
    	}
    }
    
    
    /**
     * Sets the position of this single piece only, with the same guard as MovePiece.
     */
    public void MovePiece_Base(int x_temp,int y_temp){
    	if(!in_Movement){
            in_Movement = true;
		    Loc_X = x_temp;
		    Loc_Y = y_temp;
            this.setLayoutParams(new AbsoluteLayout.LayoutParams(width,height,Loc_X,Loc_Y));
            in_Movement = false;
    	}
    }

    /**
     * Snaps this piece against temp_Piece, where side is temp_Piece's position relative to this
     * piece as returned by Piece_Match; any other side value does nothing. The pieces overlap by
     * the connector length, and when the two pieces' perpendicular connector codes differ, this
     * piece is also shifted sideways by one connector length. The move goes through MovePiece, so
     * the whole group follows.
     */
    public void lockPiece(C_Puzzle_Image_View temp_Piece, int side){
    	int tempx,tempy;

        //neighbour above = 1 //neighbour right = 2 //neighbour below = 3 //neighbour left = 4
        switch(side){
    	// Neighbour above: this piece goes below it. Example: temp at (40,100) with height 150 and
    	// a y overlap of 37 gives y = 100 + 150 - 37 = 213.
    	case 1:
    		tempx = temp_Piece.Loc_X;
    		tempy = temp_Piece.Loc_Y + temp_Piece.height;
    		tempy = tempy - this.Connector_length_y;
    		// Connector 1 on this piece shifts it left by Connector_length_x; any other code
    		// shifts it right.
    		if(this.piece_connector_4 != temp_Piece.piece_connector_4){
                if(this.piece_connector_4 == 1)
                {
    				tempx = tempx - this.Connector_length_x;
                } else {    
    				tempx = tempx + this.Connector_length_x;
                }
        	}
            this.MovePiece(tempx, tempy);
    		break;
    	// Neighbour on the right: this piece sits to its left, its right edge overlapping by
    	// Connector_length_x.
    	case 2:
    		tempx = temp_Piece.Loc_X - this.width + this.Connector_length_x;
    		tempy = temp_Piece.Loc_Y;
    		if(this.piece_connector_1 != temp_Piece.piece_connector_1){
                if( this.piece_connector_1 == 1 )
                {
    				tempy = tempy - this.Connector_length_y;
                } else {    
    				tempy = tempy + this.Connector_length_y;
                }
            }
            this.MovePiece(tempx, tempy);
    		break;
    	// Neighbour below: this piece sits above it, overlapping by Connector_length_y.
    	case 3:
    		tempx = temp_Piece.Loc_X;
    		tempy = temp_Piece.Loc_Y - this.height + this.Connector_length_y;
    		if(this.piece_connector_4 != temp_Piece.piece_connector_4){
                if( this.piece_connector_4 == 1 )
                {
    				tempx = tempx - this.Connector_length_x;
                } else {    
    				tempx = tempx + this.Connector_length_x;
                }
            }
	        this.MovePiece(tempx, tempy);
    		break;
    	// Neighbour on the left: this piece sits to its right, starting Connector_length_x inside
    	// the neighbour's right edge.
    	case 4:
    		tempx = temp_Piece.Loc_X + temp_Piece.width - this.Connector_length_x;
    		tempy = temp_Piece.Loc_Y;
    		if(this.piece_connector_1 != temp_Piece.piece_connector_1){
                if( this.piece_connector_1 == 1 )
                {
    				tempy = tempy - this.Connector_length_y;
                } else {    
    				tempy = tempy + this.Connector_length_y;
                }
            }
	        this.MovePiece(tempx, tempy);
    		break;
		}
    }
    
    /**
     * Makes this piece master of a group holding newPiece, newPiece's former group and any pieces
     * already under this master. Puzzle must list every piece; a null entry throws. Two passes
     * over Puzzle count and then collect the members, so the array has exactly one slot per
     * member.
     */
    public void addPiece2(C_Puzzle_Image_View newPiece, C_Puzzle_Image_View[] Puzzle){
    	
            //this piece becomes the master of the group
            C_Master_piece_Name = this.piece_Name;

	        //old master of the newPiece, whose group is moved over to this piece
	        String Old_Master = newPiece.C_Master_piece_Name;
	        
	        // Without this step, newPiece's former groupmates would keep the old master name and
	        // stay behind when this group moves.
	        if(Old_Master != null){
		    	for(int i =0; i < Puzzle.length; i++){
                    if((this.piece_Name != Puzzle[i].piece_Name) && (Old_Master == Puzzle[i].C_Master_piece_Name)){
                        Puzzle[i].C_Master_piece_Name = this.piece_Name;
                    }
		        }
	    	}
            // Set after the loop, since the loop looks for pieces still carrying Old_Master.
            newPiece.C_Master_piece_Name = this.piece_Name;
	    	
	    	//count the other pieces whose master is this piece
	    	int Puzzle_Pieces_Count = 0;
	    	// This piece is left out by name, so it never appears in its own moving list.
	    	for(int i = 0; i < Puzzle.length; i++){
	    		if(this.piece_Name != Puzzle[i].piece_Name 
	    			&& this.piece_Name == Puzzle[i].C_Master_piece_Name){
		    		Puzzle_Pieces_Count++;
	    		}
	    	}

	    	//collect those pieces into the list of pieces moving with this one
	    	C_Puzzle_Image_View[]newArray = new C_Puzzle_Image_View[Puzzle_Pieces_Count];
	    	Puzzle_Pieces_Count = 0;
	    	for(int i = 0; i < Puzzle.length; i++){
	    		if(this.piece_Name != Puzzle[i].piece_Name
	    				&& this.piece_Name == Puzzle[i].C_Master_piece_Name){
	    			Log.d("Good","Puzzle_Pieces_Count = " + Puzzle_Pieces_Count + " newArray.length = " + newArray.length);
	    	    	Log.d("Good","i = " + i);
	    	    	
	    	    	newArray[Puzzle_Pieces_Count] = Puzzle[i];
	        		// Members lose their touch listener, so only the master responds to drags and
	        		// moves the group.
	        		Puzzle[i].setOnTouchListener(null);
		    		Puzzle_Pieces_Count++;
	    		}
	        }
	    	
	    	// Replaces any earlier list, which is why it is rebuilt from the full Puzzle each
	    	// time.
	    	this.puzzles_pieces_moving_with = newArray;
	    	    	
    }
    

	/**
	 * Tests four points of the other piece (left-middle, top-middle, right-middle, bottom-middle)
	 * against a strip along each of this piece's edges, Connector_test_length deep. Edges are
	 * tried top, right, bottom, left; the first whose strip holds any of the points and whose grid
	 * check passes gives 1, 2, 3 or 4.
	 */
	public int Piece_Match(C_Puzzle_Image_View Temp_C_Puzzle_Image_View){

		//top edge
        if(ZCBD_Geometry.isPointInsideRectangle(this.Loc_X, this.Loc_Y, this.Loc_X + this.width, this.Loc_Y + this.Connector_test_length_y, 
        		Temp_C_Puzzle_Image_View.Loc_X, Temp_C_Puzzle_Image_View.Loc_Y + (Temp_C_Puzzle_Image_View.height/2)) 
        		|| ZCBD_Geometry.isPointInsideRectangle(this.Loc_X, this.Loc_Y, this.Loc_X + this.width, this.Loc_Y + this.Connector_test_length_y, 
        				Temp_C_Puzzle_Image_View.Loc_X + (Temp_C_Puzzle_Image_View.width/2), Temp_C_Puzzle_Image_View.Loc_Y ) 
        		|| ZCBD_Geometry.isPointInsideRectangle(this.Loc_X, this.Loc_Y, this.Loc_X + this.width, this.Loc_Y + this.Connector_test_length_y, 
        				Temp_C_Puzzle_Image_View.Loc_X + Temp_C_Puzzle_Image_View.width, Temp_C_Puzzle_Image_View.Loc_Y + (Temp_C_Puzzle_Image_View.height/2))   
        		|| ZCBD_Geometry.isPointInsideRectangle(this.Loc_X, this.Loc_Y, this.Loc_X + this.width, this.Loc_Y + this.Connector_test_length_y, 
        				Temp_C_Puzzle_Image_View.Loc_X + (Temp_C_Puzzle_Image_View.width/2), Temp_C_Puzzle_Image_View.Loc_Y + Temp_C_Puzzle_Image_View.height)  
        		){

        	// Position alone is not enough: the other piece must also be this piece's true grid
        	// neighbour, here the row above in the same column.
        	if(this.piece_number_row - 1 == Temp_C_Puzzle_Image_View.piece_number_row){
	        	if(this.piece_number_col == Temp_C_Puzzle_Image_View.piece_number_col){
	                return 1;
	        	}
        	}
        }
        //right edge
        if(ZCBD_Geometry.isPointInsideRectangle(
        		this.Loc_X + this.width - this.Connector_test_length_x, this.Loc_Y , this.Loc_X + this.width, this.Loc_Y + this.height, 
        				Temp_C_Puzzle_Image_View.Loc_X, Temp_C_Puzzle_Image_View.Loc_Y + (Temp_C_Puzzle_Image_View.height/2)) 
        				|| ZCBD_Geometry.isPointInsideRectangle(this.Loc_X + this.width - this.Connector_test_length_x, this.Loc_Y , this.Loc_X + this.width, this.Loc_Y + this.height,
        						Temp_C_Puzzle_Image_View.Loc_X + (Temp_C_Puzzle_Image_View.width/2), Temp_C_Puzzle_Image_View.Loc_Y ) 
        						|| ZCBD_Geometry.isPointInsideRectangle(this.Loc_X + this.width - this.Connector_test_length_x, this.Loc_Y , this.Loc_X + this.width, this.Loc_Y + this.height,
        								Temp_C_Puzzle_Image_View.Loc_X + Temp_C_Puzzle_Image_View.width, Temp_C_Puzzle_Image_View.Loc_Y + (Temp_C_Puzzle_Image_View.height/2))  
        								|| ZCBD_Geometry.isPointInsideRectangle(this.Loc_X + this.width - this.Connector_test_length_x, this.Loc_Y , this.Loc_X + this.width, this.Loc_Y + this.height, 
        										Temp_C_Puzzle_Image_View.Loc_X + (Temp_C_Puzzle_Image_View.width/2), Temp_C_Puzzle_Image_View.Loc_Y + Temp_C_Puzzle_Image_View.height)      
        										){
        	
        	if(this.piece_number_row == Temp_C_Puzzle_Image_View.piece_number_row){
	        	if(this.piece_number_col + 1 == Temp_C_Puzzle_Image_View.piece_number_col){
	                return 2;
	        	}
        	}
        }
        
        //bottom edge
        if(ZCBD_Geometry.isPointInsideRectangle(this.Loc_X, this.Loc_Y + this.height - this.Connector_test_length_y, 
        		this.Loc_X + this.width, this.Loc_Y + this.height, Temp_C_Puzzle_Image_View.Loc_X, Temp_C_Puzzle_Image_View.Loc_Y + (Temp_C_Puzzle_Image_View.height/2)) 
        		|| ZCBD_Geometry.isPointInsideRectangle(this.Loc_X, this.Loc_Y + this.height - this.Connector_test_length_y, 
        				this.Loc_X + this.width, this.Loc_Y + this.height, Temp_C_Puzzle_Image_View.Loc_X + (Temp_C_Puzzle_Image_View.width/2), Temp_C_Puzzle_Image_View.Loc_Y ) 
        		|| ZCBD_Geometry.isPointInsideRectangle(this.Loc_X, this.Loc_Y + this.height - this.Connector_test_length_y, 
        				this.Loc_X + this.width, this.Loc_Y + this.height, Temp_C_Puzzle_Image_View.Loc_X + Temp_C_Puzzle_Image_View.width, Temp_C_Puzzle_Image_View.Loc_Y + (Temp_C_Puzzle_Image_View.height/2))   
        		|| ZCBD_Geometry.isPointInsideRectangle(this.Loc_X, this.Loc_Y + this.height - this.Connector_test_length_y, this.Loc_X + this.width, this.Loc_Y + this.height, 
        				Temp_C_Puzzle_Image_View.Loc_X + (Temp_C_Puzzle_Image_View.width/2), Temp_C_Puzzle_Image_View.Loc_Y + Temp_C_Puzzle_Image_View.height)  
        		){
        	
        	if(this.piece_number_row + 1 == Temp_C_Puzzle_Image_View.piece_number_row){
	        	if(this.piece_number_col == Temp_C_Puzzle_Image_View.piece_number_col){
	                return 3;
	        	}
        	}
        }
        //left edge
        if(ZCBD_Geometry.isPointInsideRectangle(this.Loc_X, this.Loc_Y,this.Loc_X + this.Connector_test_length_x, this.Loc_Y + this.height,  
        		Temp_C_Puzzle_Image_View.Loc_X, Temp_C_Puzzle_Image_View.Loc_Y + (Temp_C_Puzzle_Image_View.height/2)) 
        		|| ZCBD_Geometry.isPointInsideRectangle( 
        		this.Loc_X, this.Loc_Y,this.Loc_X + this.Connector_test_length_x , this.Loc_Y + this.height,  
        				Temp_C_Puzzle_Image_View.Loc_X + (Temp_C_Puzzle_Image_View.width/2), Temp_C_Puzzle_Image_View.Loc_Y ) 
        				|| ZCBD_Geometry.isPointInsideRectangle( 
        				this.Loc_X, this.Loc_Y , this.Loc_X + this.Connector_test_length_x, this.Loc_Y + this.height, 
        						Temp_C_Puzzle_Image_View.Loc_X + Temp_C_Puzzle_Image_View.width, Temp_C_Puzzle_Image_View.Loc_Y + (Temp_C_Puzzle_Image_View.height/2))
        						|| ZCBD_Geometry.isPointInsideRectangle( 
        								this.Loc_X, this.Loc_Y, this.Loc_X + this.Connector_test_length_x, this.Loc_Y + this.height, 
        								Temp_C_Puzzle_Image_View.Loc_X + (Temp_C_Puzzle_Image_View.width/2), Temp_C_Puzzle_Image_View.Loc_Y + Temp_C_Puzzle_Image_View.height)  
        								){
        	
        	if(this.piece_number_row == Temp_C_Puzzle_Image_View.piece_number_row){
	        	if(this.piece_number_col - 1 == Temp_C_Puzzle_Image_View.piece_number_col){
	                return 4;
	        	}
        	}
        }
        
        
        // 0 means no edge matched, or the nearby piece is not the neighbour that belongs there.
        return 0;
    }
    
    
    
    /**
     * Group members other than the master are drawn with alpha 175; the master and ungrouped
     * pieces are fully opaque.
     */
    @Override
	protected void onDraw(Canvas canvas) {
    	
        // If object has been matched
    	if(this.C_Master_piece_Name != null){
    		if( this.C_Master_piece_Name != this.piece_Name){
    	        mDrawable.setAlpha(175);
    		} else {
    	        mDrawable.setAlpha(255);
    		}
    	} else{
	        mDrawable.setAlpha(255);
	    }

        setBackgroundDrawable(mDrawable);
        
	}

}
